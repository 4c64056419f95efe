/*
 * Plugs banner parsing into the page view factory chain. decorate wraps the given factory in a new
 * BannerViewParser and returns that wrapper in its place.
 */
package com.syrivel.android.uicomponents.banner.parsing;

import com.syrivel.atouch.infrastructure.view.AppDriverViewFactory;
import com.syrivel.atouch.infrastructure.view.AppDriverViewFactoryDecorator;

/**
 * Adds the show banner to the page view factory.
 */
public class BannerViews implements AppDriverViewFactoryDecorator {

    @Override
    public AppDriverViewFactory decorate(AppDriverViewFactory factory) {
        return new BannerViewParser(factory);
    }
}
