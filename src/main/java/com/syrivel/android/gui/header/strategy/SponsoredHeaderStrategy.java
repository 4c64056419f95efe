/*
 * Handles clicks on a sponsored header. The constructor stores the ids and puts a click listener
 * on the given view, and the inherited apply makes that view clickable. On each click the listener
 * broadcasts either the smart action or a sticky intent for the exhibitor detail page. It then
 * sends a banner-click statistic with the promo id.
 */
package com.syrivel.android.gui.header.strategy;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syrivel.android.R;
import com.syrivel.android.core.utils.StringUtils;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.atouch.infrastructure.android.statistic.StatisticsFacade;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;
import com.syrivel.infrastructure.android.service.data.EventStatType;
import com.syrivel.infrastructure.android.view.data.DataType;

public class SponsoredHeaderStrategy extends ClickableHeaderStrategy {
    private String promoId;

    private String exhibitorId;
    private String smartAction;

    public SponsoredHeaderStrategy(String promoId, String exhibitorId, String smartAction, View view) {
        this.promoId = promoId;
        this.exhibitorId = exhibitorId;
        this.smartAction = smartAction;

        // The listener is set here rather than in apply, so it is on the view even if apply is
        // never called.
        setOnClickListener(view);
    }

    void setOnClickListener(View view) {
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = v.getContext();
                        // A non-empty smart action takes priority, and a null or empty one falls
                        // back to the exhibitor page.
                        if (StringUtils.isNotNullAndNotEmpty(smartAction)) {
                            executeSmartAction(smartAction, context);
                        } else {
                            goToExhibitorPage(context);
                        }

                        // The statistic is sent after either branch, once per click.
                        registerStats(v);
                    }
                }
        );
    }

    private void executeSmartAction(String smartAction, Context context) {
        context.sendBroadcast(NavigationIntentFactory.newSmartActionIntent(smartAction, context));
    }

    private void goToExhibitorPage(Context context) {
        Intent exhibitorDetailIntent = NavigationIntentFactory.buildStickyGoToPageIntent(
                context, context.getString(R.string.exhibitor_detail_page_id), exhibitorId
        );
        // Marks the page data as type EXHIBITOR alongside the exhibitor id.
        exhibitorDetailIntent.putExtra("DATA_TYPE_KEY", DataType.EXHIBITOR.name());
        context.sendBroadcast(exhibitorDetailIntent);
    }

    private void registerStats(View v) {
        ATouchApplication app = (ATouchApplication) v.getContext().getApplicationContext();
        // The source page is whatever the application reports as current at click time.
        String eventFrom = app.getCurrentPageId();
        StatisticsFacade.sendStat(v.getContext(), EventStatType.CLICK_BANNER, eventFrom, promoId);
    }
}
