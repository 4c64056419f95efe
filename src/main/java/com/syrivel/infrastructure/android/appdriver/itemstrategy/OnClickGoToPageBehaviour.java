package com.syrivel.infrastructure.android.appdriver.itemstrategy;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syrivel.common.util.StringUtil;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A tap on the view of a node with a "targetRef" opens that page.
 */
public class OnClickGoToPageBehaviour implements IViewBehavior<View> {

    @Override
    public void apply(View view, XMLNode node) {
        final String targetRef = node.getAttribute("targetRef");
        if (StringUtil.isNotNullAndNotEmpty(targetRef)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    context.startActivity(new Intent(context, PageActivity.class)
                            .putExtra(PageActivity.PAGE_KEY, targetRef));
                }
            });
        }
    }
}
