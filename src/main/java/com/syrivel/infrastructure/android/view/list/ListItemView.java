/*
 * Builds a horizontal, vertically centred row of an optional image from the release folder and an
 * optional label. A node with neither gives an empty, padded row.
 */
package com.syrivel.infrastructure.android.view.list;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.android.view.ReleaseImages;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A row: the node's "image" (a path in the release folder), if any, and its "title" or "text".
 */
public class ListItemView extends LinearLayout implements IView<View> {

    public ListItemView(Context context, XMLNode node) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp converted to pixels and truncated: density 1.5 gives 12, and density 2 gives 16.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(context);
        ReleaseImages.show(image, node.getAttribute("image"));
        // Added even when ReleaseImages hid it; a GONE view takes no space.
        addView(image);
        // "title" wins whenever that attribute exists; "text" is read only when it does not.
        String text = node.hasAttribute("title") ? node.getAttribute("title") : node.getAttribute("text");
        if (text != null) {
            TextView label = new TextView(context);
            label.setText(text);
            // Left padding only, to space the label away from the image.
            label.setPadding(padding, 0, 0, 0);
            addView(label);
        }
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
