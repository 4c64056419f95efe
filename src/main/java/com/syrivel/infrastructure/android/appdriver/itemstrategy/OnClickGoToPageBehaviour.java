/*
 * Only a non-empty targetRef installs a listener; on tap a new PageActivity opens with PAGE_KEY
 * set to it.
 */
package com.syrivel.infrastructure.android.appdriver.itemstrategy;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.view.View;

import com.syrivel.common.util.StringUtil;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A tap on the view of a node with a "targetRef" opens that page, with the current page's search
 * query.
 */
public class OnClickGoToPageBehaviour implements IViewBehavior<View> {

    @Override
    public void apply(View view, XMLNode node) {
        final String targetRef = node.getAttribute("targetRef");
        // An empty or missing targetRef leaves any listener already on the view in place.
        if (StringUtil.isNotNullAndNotEmpty(targetRef)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast assumes the view's context is the Activity hosting the page.
                    Activity page = (Activity) v.getContext();
                    // With no query on the current page, the SearchManager.QUERY extra is put with
                    // a null value.
                    page.startActivity(new Intent(page, PageActivity.class).putExtra(PageActivity.PAGE_KEY, targetRef)
                            .putExtra(SearchManager.QUERY, page.getIntent().getStringExtra(SearchManager.QUERY)));
                }
            });
        }
    }
}
