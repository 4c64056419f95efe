/*
 * Stores the login service's whole JSON answer as one string in the app settings.
 */
package com.syrivel.android.login.infrastructure;

import android.content.Context;

import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.atouch.domain.login.AbstractLoginResultWriter;

import org.json.JSONObject;

/**
 * The login result writer the sign-in SDK's writer wraps: keeps the service's answer as is.
 */
public class PreferencesLoginResultWriter extends AbstractLoginResultWriter {
    public static final String LOGIN_RESULT_KEY = "LOGIN_RESULT";

    @Override
    public void write(Context context, JSONObject jsonObject) {
        // Each write replaces the previous answer. Nothing is parsed here, so this writer itself
        // never throws JSONException.
        SherpaPreferences.open(context).storeString(LOGIN_RESULT_KEY, jsonObject.toString());
    }
}
