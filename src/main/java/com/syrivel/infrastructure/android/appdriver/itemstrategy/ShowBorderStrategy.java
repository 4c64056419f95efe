/*
 * Needs the parent group as the view and the child's node, and appends a full-width line to the
 * group.
 */
package com.syrivel.infrastructure.android.appdriver.itemstrategy;

import android.view.View;
import android.view.ViewGroup;

import com.syrivel.android.R;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Adds a border line to the group after a child whose node has "border" true, unless the node is
 * hidden.
 */
public class ShowBorderStrategy implements IViewBehavior<View> {

    @Override
    @SuppressWarnings("unchecked")
    public void apply(View view, XMLNode childNode) {
        // Non-group views are ignored.
        if ("true".equalsIgnoreCase(childNode.getAttribute("border")) && !VisibleStrategy.hides(childNode)
                && view instanceof IViewGroup) {
            View border = new View(view.getContext());
            border.setBackgroundResource(R.color.page_border);
            // Height is the display density truncated, at least one: density 0.75 gives 0 then 1
            // pixel, 1.5 gives 1, 3.0 gives 3.
            border.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(1, (int) view.getResources().getDisplayMetrics().density)));
            ((IViewGroup<View>) view).add(border);
        }
    }
}
