/*
 * Static entry point for plug-in factories.
 */
package com.syrivel.atouch.infrastructure.runtime;

import com.syrivel.atouch.infrastructure.android.ad.ImageResourceProviderFactory;

/**
 * Creates the plug-in parts the app's code asks for.
 */
public final class PluginFactory {

    private PluginFactory() {
    }

    public static ImageResourceProviderFactory createImageResourceProviderFactory() {
        // Returns a new factory on each call; that factory has no fields.
        return new ImageResourceProviderFactory();
    }
}
