package com.syrivel.atouch.infrastructure.android;

import android.app.Application;

import com.syrivel.atouch.domain.smartaction.SmartActionFactory;

/**
 * The application: holds what the app's screens and plug-ins share.
 */
public class ATouchApplication extends Application {

    private String currentPageId;
    private SmartActionFactory smartActionFactory;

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
