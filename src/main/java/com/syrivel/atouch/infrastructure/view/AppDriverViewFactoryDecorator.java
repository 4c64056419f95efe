package com.syrivel.atouch.infrastructure.view;

/**
 * A plug-in's wrapper around the page view factory, registered with the application.
 */
public interface AppDriverViewFactoryDecorator {

    AppDriverViewFactory decorate(AppDriverViewFactory factory);
}
