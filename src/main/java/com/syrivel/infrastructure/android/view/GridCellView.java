/*
 * Lays out a vertical, horizontally centred cell: an icon held in a FrameLayout, followed by a
 * caption. The frame lets subclasses stack images over the icon. The IView methods add the cell to
 * a group and let behaviours configure it, and the cell registers no listeners.
 */
package com.syrivel.infrastructure.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A grid cell: the node's "image" (a path in the release folder) above its "title".
 */
public class GridCellView extends LinearLayout implements IView<View> {

    /**
     * Protected so that subclasses such as GridBadgeCellView can layer views over the icon.
     */
    protected final FrameLayout iconFrame;

    public GridCellView(Context context, XMLNode node) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 8 dp to pixels; at density 3.0 that is 24.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        iconFrame = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        ReleaseImages.show(icon, node.getAttribute("image"));
        iconFrame.addView(icon);
        addView(iconFrame);
        TextView caption = new TextView(context);
        caption.setText(node.getAttribute("title"));
        caption.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(caption);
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
