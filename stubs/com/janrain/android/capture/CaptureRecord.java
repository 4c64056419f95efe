package com.janrain.android.capture;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the sign-in SDK's user record: the account's fields but its password.
 */
public class CaptureRecord extends JSONObject {
    /**
     * Holds no access token, unlike the real record.
     */
    public CaptureRecord(JSONObject account) throws JSONException {
        super(account.toString());
        remove("password");
    }
}
