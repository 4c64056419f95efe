/*
 * The smartaction text is captured when the page is built, and a tap broadcasts the intent
 * NavigationIntentFactory builds from it, so the action is parsed and run by the broadcast's
 * receiver, not here.
 */
package com.syrivel.infrastructure.android.appdriver.itemstrategy;

import android.content.Context;
import android.view.View;

import com.syrivel.common.util.StringUtil;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A tap on the view of a node with a "smartaction" fires that smart action, unless the node has
 * a "targetRef", which wins.
 */
public class TargetActionStrategy implements IViewBehavior<View> {

    @Override
    public void apply(View view, XMLNode node) {
        final String smartAction = node.getAttribute("smartaction");
        // A non-empty targetRef hands the tap to OnClickGoToPageBehaviour instead.
        if (StringUtil.isNotNullAndNotEmpty(smartAction)
                && !StringUtil.isNotNullAndNotEmpty(node.getAttribute("targetRef"))) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    context.sendBroadcast(NavigationIntentFactory.newSmartActionIntent(smartAction, context));
                }
            });
        }
    }
}
