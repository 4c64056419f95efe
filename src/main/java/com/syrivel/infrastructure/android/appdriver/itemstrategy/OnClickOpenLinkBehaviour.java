/*
 * These skip rules, with the targetRef check in TargetActionStrategy and OnClickGoToPageBehaviour,
 * let at most one of the three set a tap listener on a view, in the order page, smart action,
 * link.
 */
package com.syrivel.infrastructure.android.appdriver.itemstrategy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syrivel.common.util.StringUtil;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A tap on the view of a node with a "url" opens that link, unless the node has a "targetRef" or
 * a "smartaction", which win.
 */
public class OnClickOpenLinkBehaviour implements IViewBehavior<View> {

    @Override
    public void apply(View view, XMLNode node) {
        final String url = node.getAttribute("url");
        if (StringUtil.isNotNullAndNotEmpty(url)
                && !StringUtil.isNotNullAndNotEmpty(node.getAttribute("targetRef"))
                && !StringUtil.isNotNullAndNotEmpty(node.getAttribute("smartaction"))) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The url is parsed at tap time and handed to whatever app handles ACTION_VIEW
                    // for it.
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });
        }
    }
}
