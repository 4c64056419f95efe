/*
 * One method that applies a look to a row view when the row is bound.
 */
package com.syrivel.android.uicomponents.cells.adapter;

import android.view.View;

/**
 * A look given to a list row.
 */
public interface ListAdapterStyle {

    void apply(View row);
}
