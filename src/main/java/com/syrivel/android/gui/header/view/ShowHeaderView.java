/*
 * Wraps one HeaderView in a LinearLayout and carries the promo and exhibitor ids.
 * buildFromDeviceImage creates the inner view and copies its containsImage flag. addTo adds this
 * header to a RotativeHeaderView only when that flag is true. loadImage and dispose pass straight
 * through to the inner view.
 */
package com.syrivel.android.gui.header.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.syrivel.android.gui.header.Header;
import com.syrivel.android.gui.header.strategy.HeaderStrategy;

public class ShowHeaderView extends LinearLayout implements Header {

    private String purchasedPromoID;
    private HeaderView headerView;
    private boolean containsImage;
    private String exhibitorId;

    private ShowHeaderView(Context context) {
        super(context);
    }

    public static ShowHeaderView buildFromDeviceImage(Context context, String headerFilename) {
        ShowHeaderView header = new ShowHeaderView(context);
        HeaderView headerView = HeaderView.buildWithImageFromDevice(context, headerFilename);
        header.addView(headerView);

        header.headerView = headerView;
        // The flag is copied once at build time, so it shows whether the file existed then.
        header.containsImage = headerView.containsImage();
        return header;
    }

    public void applyStrategy(HeaderStrategy strategy) {
        strategy.apply(this);
    }

    public void addTo(RotativeHeaderView headerView) {
        // Headers without an image file are left out of the rotation entirely.
        if (containsImage) {
            headerView.addView(this);
        }
    }

    /**
     * Returns this so calls can be chained, as HeaderFactory does.
     */
    public ShowHeaderView addPurchasedPromoId(String purchasedPromoId) {
        this.purchasedPromoID = purchasedPromoId;
        return this;
    }

    public String getPurchasedPromoID() {
        return purchasedPromoID;
    }

    public ShowHeaderView addExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
        return this;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public void dispose() {
        headerView.dispose();
    }

    public void loadImage(Context context) {
        headerView.loadImage(context);
    }
}
