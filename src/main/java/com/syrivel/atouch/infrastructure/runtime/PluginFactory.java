package com.syrivel.atouch.infrastructure.runtime;

/**
 * Creates the plug-in parts the app's code asks for.
 */
public final class PluginFactory {

    private PluginFactory() {
    }
}
