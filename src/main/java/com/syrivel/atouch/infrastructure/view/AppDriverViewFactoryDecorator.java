/*
 * Takes a page view factory and returns the factory to use in its place.
 */
package com.syrivel.atouch.infrastructure.view;

/**
 * A plug-in's wrapper around the page view factory, applied by the application.
 */
public interface AppDriverViewFactoryDecorator {

    AppDriverViewFactory decorate(AppDriverViewFactory factory);
}
