/*
 * Configures a Header by setting its clickability, background or listeners.
 */
package com.syrivel.android.gui.header.strategy;

import com.syrivel.android.gui.header.Header;

public interface HeaderStrategy {
    void apply(Header banner);
}
