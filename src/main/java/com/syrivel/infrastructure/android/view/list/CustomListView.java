/*
 * A vertical list whose optional header is added in the constructor, before any child, so the
 * header always stays first. add then appends children below it in the order they arrive.
 */
package com.syrivel.infrastructure.android.view.list;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A list: its "title" as a header, then its children as rows.
 */
public class CustomListView extends LinearLayout implements IViewGroup<View> {

    public CustomListView(Context context, XMLNode node) {
        super(context);
        setOrientation(VERTICAL);
        String title = node.getAttribute("title");
        // Without a "title" attribute there is no header, and the first child sits at the top.
        if (title != null) {
            TextView header = new TextView(context);
            header.setText(title);
            header.setTextAppearance(context, android.R.style.TextAppearance_Medium);
            addView(header);
        }
    }

    @Override
    public void add(View view) {
        // Each child goes below the header and any earlier children.
        addView(view);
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
