/*
 * Shows no content: onCreate starts the login provider's flow with this activity as context, and
 * success and error both just finish it, so no result is passed back from here.
 */
package com.syrivel.infrastructure.android.activity;

import android.app.Activity;
import android.os.Bundle;

import com.syrivel.atouch.domain.login.LoginListener;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;

/**
 * The Activity a login asked for by a broadcast starts from; it closes when the login ends.
 */
public class LoginRequestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ATouchApplication.createLoginProvider(this).login(new LoginListener() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onError() {
                finish();
            }
        });
    }
}
