/*
 * An AdapterViewFlipper that cycles through banner images at an interval read from resources. Otto
 * delivers OnResumeEvent and OnPauseEvent to the subscribed methods, which start and stop
 * flipping, but only when more than one banner exists and only if the instance is registered on a
 * bus. Clicks are handled per item by the adapter, so listeners set on the flipper itself are
 * ignored.
 */
package com.syrivel.android.uicomponents.banner.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterViewFlipper;

import com.syrivel.android.uicomponents.R;
import com.syrivel.android.uicomponents.banner.model.ShowBannerCollection;
import com.syrivel.atouch.infrastructure.android.application.event.OnPauseEvent;
import com.syrivel.atouch.infrastructure.android.application.event.OnResumeEvent;
import com.squareup.otto.Subscribe;

class ShowBannerView extends AdapterViewFlipper {

    private ShowBannerView(Context context, ShowBannerAdapter adapter) {
        // R.style.ShowBanner is passed as the default style resource, with no attribute set.
        super(context, null, 0, R.style.ShowBanner);
        setFlipInterval(context.getResources().getInteger(R.integer.show_banner_flip_interval));
        setAdapter(adapter);
    }

    static ShowBannerView newBanner(Context context, ShowBannerCollection banners) {
        ShowBannerAdapter adapter = ShowBannerAdapter.newBannerAdapter(context, banners);
        return new ShowBannerView(context, adapter);
    }

    static ShowBannerView newClickableBanner(Context context, ShowBannerCollection banners, String smartActionUri) {
        ShowBannerAdapter adapter = ShowBannerAdapter.newClickableBannerAdapter(context, banners, smartActionUri);
        return new ShowBannerView(context, adapter);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is discarded and only a warning is printed. Click behaviour comes solely
        // from the adapter's item views.
        System.out.println("WARNING : ShowBannerView does not support onClickListener");
    }

    @Subscribe
    public void onResume(OnResumeEvent event) {
        // With zero or one banner, flipping never starts, so a single image stays static.
        if (getBannerCount() > 1) {
            startFlipping();
        }
    }

    private int getBannerCount() {
        return getAdapter().getCount();
    }

    @Subscribe
    public void onPause(OnPauseEvent event) {
        // Uses the same more-than-one check as onResume, so stopFlipping is only called when
        // flipping could have been started.
        if (getAdapter().getCount() > 1) {
            stopFlipping();
        }
    }

}
