/*
 * Uses the same three attributes the tap behaviours act on, so every node with a tap action is
 * marked clickable.
 */
package com.syrivel.infrastructure.android.appdriver.itemstrategy;

import android.view.View;

import com.syrivel.android.R;
import com.syrivel.common.util.StringUtil;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Gives the view of a node that a tap acts on ("targetRef", "smartaction" or "url") a look that
 * shows it is pressed, unless the view has a background of its own.
 */
public class RenderAsClickableBehaviour implements IViewBehavior<View> {

    @Override
    public void apply(View view, XMLNode node) {
        // Any one non-empty attribute is enough.
        if (StringUtil.isNotNullAndNotEmpty(node.getAttribute("targetRef"))
                || StringUtil.isNotNullAndNotEmpty(node.getAttribute("smartaction"))
                || StringUtil.isNotNullAndNotEmpty(node.getAttribute("url"))) {
            view.setClickable(true);
            // A view with its own background keeps it, staying clickable but without this
            // pressed-state drawable.
            if (view.getBackground() == null) {
                view.setBackgroundResource(R.drawable.page_clickable);
            }
        }
    }
}
