/*
 * Lays its children out as a vertical stack of horizontal rows, each row holding up to the
 * "columns" count of cells. The constructor reads the count from the node, and add fills the
 * newest row, opening a new one once it is full. Children therefore land left to right, then top
 * to bottom, in the order add receives them.
 */
package com.syrivel.infrastructure.android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A grid: its children in rows of "columns" (default 3) cells of equal width.
 */
public class GridView extends LinearLayout implements IViewGroup<View> {

    /**
     * Number of cells per row. It is also the weight sum of every row, so each cell gets 1/columns
     * of the width.
     */
    private final int columns;
    private LinearLayout row;

    public GridView(Context context, XMLNode node) {
        super(context);
        setOrientation(VERTICAL);
        String columns = node.getAttribute("columns");
        // A missing attribute gives 3. A value that is not an integer makes parseInt throw
        // NumberFormatException.
        this.columns = columns == null ? 3 : Integer.parseInt(columns);
    }

    @Override
    public void add(View view) {
        // A new row opens on the first add and whenever the current one is full. Example: with 3
        // columns, seven views give rows of 3, 3 and 1. The last view still takes one third of the
        // width, because its row keeps the weight sum of 3.
        if (row == null || row.getChildCount() == columns) {
            row = new LinearLayout(getContext());
            row.setWeightSum(columns);
            addView(row);
        }
        row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void addTo(IViewGroup<View> group) {
        group.add(this);
    }

    @Override
    public void apply(IViewBehavior<View> behavior, XMLNode node) {
        behavior.apply(this, node);
    }

    @Override
    public void register(IEventListenerRegister register) {
    }
}
