/*
 * Pairs a success callback with a login request. login asks a freshly built login provider whether
 * the visitor is signed in, then runs the callback at once or from the provider's success
 * callback.
 */
package com.syrivel.android.uicomponents.cells.util;

import android.content.Context;

import com.syrivel.atouch.domain.login.LoginListener;
import com.syrivel.atouch.domain.login.LoginProvider;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.common.Closure;

/**
 * Runs an action that needs a logged-in visitor: at once when logged in, else after the app's
 * login provider has signed the visitor in. Nothing runs when the login fails or is cancelled.
 */
public class LoginDSL {

    /**
     * Null until onLoginSuccess is called. login dereferences it on both paths, so it must be set
     * first.
     */
    private Closure<Void> onLoginSuccess;

    public LoginDSL onLoginSuccess(Closure<Void> closure) {
        onLoginSuccess = closure;
        return this;
    }

    /** The context must be an Activity: the login dialog starts from it. */
    public void login(Context context) {
        LoginProvider provider = ATouchApplication.createLoginProvider(context);
        if (provider.isLogged()) {
            onLoginSuccess.execute(null);
            return;
        }
        // Asynchronous path: the callback runs when the provider reports success, after login has
        // returned.
        provider.login(new LoginListener() {
            @Override
            public void onSuccess() {
                onLoginSuccess.execute(null);
            }

            @Override
            public void onError() {
            }
        });
    }
}
