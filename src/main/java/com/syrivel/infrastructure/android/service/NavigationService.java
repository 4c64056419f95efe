/*
 * Opens an exhibitor's detail page by broadcasting a sticky navigation intent that carries the
 * exhibitor id and the EXHIBITOR data type.
 */
package com.syrivel.infrastructure.android.service;

import android.content.Context;
import android.content.Intent;
import com.syrivel.android.R;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.android.view.data.DataType;

public final class NavigationService {

    private NavigationService() {
    }

    /** Opens the exhibitor's detail page. */
    public static void gotoExhibitor(Context context, int exhibitorID) {
        Intent intent = NavigationIntentFactory.buildStickyGoToPageIntent(context,
                context.getString(R.string.exhibitor_detail_page_id), String.valueOf(exhibitorID));
        // The literal matches AndroidSmartActionFactory.DATA_TYPE_KEY, and the value is the enum
        // constant's name.
        intent.putExtra("DATA_TYPE_KEY", DataType.EXHIBITOR.name());
        context.sendBroadcast(intent);
    }
}
