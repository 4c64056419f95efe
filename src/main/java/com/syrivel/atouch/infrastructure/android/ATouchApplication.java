package com.syrivel.atouch.infrastructure.android;

import android.app.Application;

/**
 * The application: holds what the app's screens and plug-ins share.
 */
public class ATouchApplication extends Application {

    private String currentPageId;

    public String getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(String currentPageId) {
        this.currentPageId = currentPageId;
    }
}
