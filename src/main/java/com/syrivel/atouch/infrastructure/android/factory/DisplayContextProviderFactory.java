/*
 * Snapshots the display's width for image selection.
 */
package com.syrivel.atouch.infrastructure.android.factory;

import android.content.Context;

import com.syrivel.atouch.domain.resource.DisplayContextProvider;

public class DisplayContextProviderFactory {

    public DisplayContextProvider createScreenContext(Context context) {
        // Read once here. The provider keeps returning this value, so a later rotation or resize
        // is not seen.
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return new DisplayContextProvider() {
            @Override
            public int getScreenWidth() {
                return screenWidth;
            }
        };
    }
}
