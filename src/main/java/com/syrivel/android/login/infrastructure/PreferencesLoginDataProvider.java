/*
 * Keeps login name, password and a logged flag as strings in the app settings. readExtra reads any
 * key in the same file, so values other writers store there, such as the login result or the user
 * type, can be read back through it.
 */
package com.syrivel.android.login.infrastructure;

import android.content.Context;

import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.atouch.domain.login.LoginDataProvider;

/**
 * Keeps the login state in the app's settings, where the login result writers store their values.
 */
public class PreferencesLoginDataProvider implements LoginDataProvider {
    private static final String LOGIN_NAME_KEY = "LOGIN_NAME";
    private static final String PASSWORD_KEY = "LOGIN_PASSWORD";
    private static final String LOGGED_KEY = "LOGGED";

    private final SherpaPreferences preferences;

    public PreferencesLoginDataProvider(Context context) {
        preferences = SherpaPreferences.open(context);
    }

    @Override
    public void storeLoginName(String loginName) {
        preferences.storeString(LOGIN_NAME_KEY, loginName);
    }

    @Override
    public void storePassword(String password) {
        preferences.storeString(PASSWORD_KEY, password);
    }

    @Override
    public void markAsLogged() {
        // The flag is stored as the string true, not as a boolean preference, and isLogged
        // compares against that exact text.
        preferences.storeString(LOGGED_KEY, "true");
    }

    @Override
    public void markAsNotLogged() {
        preferences.storeString(LOGGED_KEY, "false");
    }

    @Override
    public boolean isLogged() {
        // A missing key reads as empty, so a fresh install counts as not logged.
        return "true".equals(preferences.getString(LOGGED_KEY));
    }

    @Override
    public String readExtra(String key) {
        return preferences.getString(key);
    }
}
