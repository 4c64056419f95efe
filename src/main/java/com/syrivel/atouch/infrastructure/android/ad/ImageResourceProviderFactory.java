/*
 * Builds the banner ad image provider. Each query runs a show-database SQL resource with the promo
 * id and the screen width, then wraps the path the query returns.
 */
package com.syrivel.atouch.infrastructure.android.ad;

import android.content.Context;

import com.syrivel.android.R;
import com.syrivel.atouch.domain.ad.ImageResourceProvider;
import com.syrivel.atouch.domain.ad.ImageResourceQueryResult;
import com.syrivel.atouch.domain.resource.DisplayContextProvider;
import com.syrivel.atouch.domain.resource.ImageResource;
import com.syrivel.infrastructure.android.db.SQLiteQueryFactory;

public class ImageResourceProviderFactory {

    /**
     * The provider answers with the promo's banner image whose width is nearest the screen's.
     */
    public ImageResourceProvider createBannerAdResourceProvider(final DisplayContextProvider screen, final Context context) {
        return new ImageResourceProvider() {
            @Override
            public ImageResourceQueryResult queryAdImages(String purchasedPromoId) {
                // The width is sent as a string parameter. The screen provider captured here
                // answers every later query.
                String imagePath = SQLiteQueryFactory.buildShowDataQuery(context, R.string.sql_req_select_promo_image)
                        .addStringParam(":purchasedPromoId", purchasedPromoId)
                        .addStringParam(":screenWidth", String.valueOf(screen.getScreenWidth()))
                        .execForString();
                // A null path becomes an empty result, whose strategy is never called.
                return new ImageResourceQueryResult(imagePath == null ? null : new ImageResource(imagePath));
            }
        };
    }
}
