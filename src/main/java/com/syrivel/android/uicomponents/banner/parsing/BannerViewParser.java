/*
 * Sits in a chain of view factories and builds a show banner for XML nodes whose "type" attribute
 * is "editionIdentification". Every other node is passed unchanged to the wrapped factory.
 */
package com.syrivel.android.uicomponents.banner.parsing;

import android.content.Context;

import com.syrivel.android.uicomponents.banner.view.BannerViewFactory;
import com.syrivel.atouch.infrastructure.view.AppDriverViewFactory;
import com.syrivel.domain.view.IView;
import com.syrivel.infrastructure.plist.XMLNode;

class BannerViewParser implements AppDriverViewFactory {


    private static final String SHOW_BANNER = "editionIdentification";
    private final AppDriverViewFactory decoratedFactory;
    private final BannerViewFactory bannerViewFactory;

    BannerViewParser(AppDriverViewFactory decoratedFactory) {
        this.decoratedFactory = decoratedFactory;
        this.bannerViewFactory = new BannerViewFactory();
    }


    @Override
    public IView newItem(Context context, XMLNode node) {
        String nodeType = node.getAttribute("type");
        // equals is called on the constant, so a node with no type attribute goes to the decorated
        // factory instead of throwing.
        return SHOW_BANNER.equals(nodeType) ?
                bannerViewFactory.newShowBanner(context, node) :
                decoratedFactory.newItem(context, node);
    }

}
