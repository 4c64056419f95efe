package com.janrain.android.capture;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the sign-in backend's accounts, kept on the device (one JSON record per email).
 * The SDK stand-in and the login validation service stand-in both read it.
 */
public final class AccountStore {
    private static final String FILE_NAME = "jr_accounts";

    private AccountStore() {
    }

    public static JSONObject findByEmail(Context context, String email) {
        String account = accounts(context).getString(email, null);
        try {
            return account == null ? null : new JSONObject(account);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject findByUuid(Context context, String uuid) {
        for (String email : accounts(context).getAll().keySet()) {
            JSONObject account = findByEmail(context, email);
            if (account != null && account.optString("uuid").equals(uuid)) {
                return account;
            }
        }
        return null;
    }

    static void add(Context context, String email, JSONObject account) {
        accounts(context).edit().putString(email, account.toString()).commit();
    }

    private static SharedPreferences accounts(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
