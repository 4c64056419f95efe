package com.syrivel.atouch.infrastructure.android;

import android.app.Application;

import com.syrivel.android.statistics.infrastructure.decorator.smartaction.StatisticsSmartActions;
import com.syrivel.atouch.domain.smartaction.SmartActionFactory;
import com.syrivel.infrastructure.android.smartaction.AndroidSmartActionFactory;

/**
 * The application: holds what the app's screens and plug-ins share.
 */
public class ATouchApplication extends Application {

    private String currentPageId;
    private SmartActionFactory smartActionFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        smartActionFactory = StatisticsSmartActions.decorate(new AndroidSmartActionFactory());
    }

    public String getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(String currentPageId) {
        this.currentPageId = currentPageId;
    }

    public SmartActionFactory getSmartActionFactory() {
        return smartActionFactory;
    }
}
