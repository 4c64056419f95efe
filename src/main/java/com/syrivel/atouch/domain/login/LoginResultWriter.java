/*
 * write declares JSONException, so callers must handle an answer the writer cannot read.
 */
package com.syrivel.atouch.domain.login;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the answer of the login validation service.
 */
public interface LoginResultWriter {
    void write(Context context, JSONObject jsonObject) throws JSONException;
}
