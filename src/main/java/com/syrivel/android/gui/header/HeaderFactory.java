/*
 * Builds a sponsored header, which is an image header tagged with promo and exhibitor ids and made
 * clickable by a SponsoredHeaderStrategy.
 */
package com.syrivel.android.gui.header;

import android.content.Context;

import com.syrivel.android.gui.header.strategy.SponsoredHeaderStrategy;
import com.syrivel.android.gui.header.view.ShowHeaderView;

public class HeaderFactory {
    public static ShowHeaderView buildSponsorizedHeader(Context context, String headerFilename, String purchasedPromoID, String exhibitorID, String smartActionUri) {
        ShowHeaderView header = ShowHeaderView.buildFromDeviceImage(context, headerFilename)
                .addPurchasedPromoId(purchasedPromoID)
                .addExhibitorId(exhibitorID);
        // The same header goes to the strategy constructor, which sets its click listener, and to
        // applyStrategy, which makes it clickable.
        header.applyStrategy(new SponsoredHeaderStrategy(purchasedPromoID, exhibitorID, smartActionUri, header));
        return header;
    }

}
