/*
 * Sets GONE, so hidden views take no layout space.
 */
package com.syrivel.infrastructure.android.appdriver.itemstrategy;

import android.view.View;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Hides the view of a node whose "visible" is false, no or 0.
 */
public class VisibleStrategy implements IViewBehavior<View> {

    @Override
    public void apply(View view, XMLNode node) {
        if (hides(node)) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * false and no match in any case, 0 only exactly; a missing attribute keeps the view.
     * ShowBorderStrategy uses this too, so hidden children get no border.
     */
    static boolean hides(XMLNode node) {
        String visible = node.getAttribute("visible");
        return "false".equalsIgnoreCase(visible) || "no".equalsIgnoreCase(visible) || "0".equals(visible);
    }
}
