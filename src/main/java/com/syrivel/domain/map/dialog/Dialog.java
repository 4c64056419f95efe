/*
 * A dialog reduced to the single call that shows it.
 */
package com.syrivel.domain.map.dialog;

public interface Dialog {

    void show();
}
