/*
 * Maps a type and variant to one list adapter factory.
 */
package com.syrivel.atouch.infrastructure.view.datalist;

import java.util.HashMap;
import java.util.Map;

/**
 * The list adapter factories by data type and variant ("" is the default variant).
 */
public class ListAdapterFactoryRegister {

    private final Map<String, ListAdapterFactory> factories = new HashMap<String, ListAdapterFactory>();

    public void register(ListAdapterFactory factory, String type, String variant) {
        // The key is the type, a slash and the variant; for example, session and list give
        // session/list. A second registration under the same key replaces the first.
        factories.put(type + "/" + variant, factory);
    }

    public ListAdapterFactory find(String type, String variant) {
        // Returns null when no factory was registered under the key.
        return factories.get(type + "/" + variant);
    }
}
