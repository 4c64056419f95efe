/*
 * Base for listeners of the login validation service. An accepted answer is first stored by the
 * app's login result writer, then the subclass's success step runs, then the login listener hears
 * onSuccess. A refusal, or an answer the writer rejects, ends with onError.
 */
package com.syrivel.android.login.infrastructure;

import android.content.Context;

import com.syrivel.atouch.domain.login.LoginDataWriter;
import com.syrivel.atouch.domain.login.LoginListener;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hears the login validation web service: an accepted login has its answer stored by the app's
 * login result writer before the listener hears of it.
 */
public abstract class AbstractLegacyWebRequestValidatorListener {
    /**
     * Kept for subclasses, which use it to record the login state.
     */
    protected final LoginDataWriter dataProvider;
    protected final LoginListener loginListener;
    protected final Context context;

    protected AbstractLegacyWebRequestValidatorListener(LoginDataWriter dataProvider, LoginListener loginListener, Context context) {
        this.dataProvider = dataProvider;
        this.loginListener = loginListener;
        this.context = context;
    }

    public void onValidated(JSONObject answer) {
        try {
            // A JSONException from the writer, for example a field that a decorating writer needs
            // but the answer lacks, turns the acceptance into a refusal.
            ATouchApplication.createLoginResultWriter().write(context, answer);
        } catch (JSONException e) {
            onRefused();
            return;
        }
        // This order matters: the answer is already stored when the subclass hook runs, and both
        // happen before the listener hears of success.
        onLoginSuccessful();
        loginListener.onSuccess();
    }

    public void onRefused() {
        loginListener.onError();
    }

    protected abstract void onLoginSuccessful();
}
