package com.syrivel.atouch.infrastructure.android;

import java.util.ArrayList;
import java.util.List;

import android.app.Application;

import com.squareup.otto.Bus;
import com.syrivel.android.uicomponents.banner.parsing.BannerViews;
import com.syrivel.atouch.infrastructure.view.AppDriverViewFactory;
import com.syrivel.atouch.infrastructure.view.AppDriverViewFactoryDecorator;

/**
 * The application: holds what the app's screens and plug-ins share.
 */
public class ATouchApplication extends Application {

    private String currentPageId;
    private final Bus bus = new Bus();
    private final List<AppDriverViewFactoryDecorator> viewFactoryDecorators = new ArrayList<AppDriverViewFactoryDecorator>();

    @Override
    public void onCreate() {
        super.onCreate();
        addViewFactoryDecorator(new BannerViews());
    }

    public String getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(String currentPageId) {
        this.currentPageId = currentPageId;
    }

    /** The bus on which pages post OnResumeEvent and OnPauseEvent. */
    public Bus getBus() {
        return bus;
    }

    public void addViewFactoryDecorator(AppDriverViewFactoryDecorator decorator) {
        viewFactoryDecorators.add(decorator);
    }

    /** The factory wrapped by each registered decorator, the last registered outermost. */
    public AppDriverViewFactory decorateViewFactory(AppDriverViewFactory factory) {
        for (AppDriverViewFactoryDecorator decorator : viewFactoryDecorators) {
            factory = decorator.decorate(factory);
        }
        return factory;
    }
}
