/*
 * Adds a badge image to the icon frame that GridCellView builds; because it is added after the
 * icon, FrameLayout draws it on top.
 */
package com.syrivel.infrastructure.android.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syrivel.infrastructure.plist.XMLNode;

/**
 * A grid cell with the image of its "badgeURL" (a path in the release folder) over its icon's
 * top right corner; no badge shows when the value is empty.
 */
public class GridBadgeCellView extends GridCellView {

    public GridBadgeCellView(Context context, XMLNode node) {
        super(context, node);
        ImageView badge = new ImageView(context);
        ReleaseImages.show(badge, node.getAttribute("badgeURL"));
        // END means the right corner in left-to-right layouts and the left corner in right-to-left
        // layouts.
        iconFrame.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
