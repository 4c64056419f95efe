/*
 * Lets a header view receive a HeaderStrategy that configures it.
 */
package com.syrivel.android.gui.header;

import com.syrivel.android.gui.header.strategy.HeaderStrategy;

public interface Header {
    void applyStrategy(HeaderStrategy strategy);
}
