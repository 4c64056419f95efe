/*
 * Janrain's step for an accepted login: it shows a success toast and marks the user as logged,
 * before the base class tells the login listener.
 */
package com.syrivel.android.login.janrainlogin;

import android.content.Context;

import com.syrivel.android.login.infrastructure.AbstractLegacyWebRequestValidatorListener;
import com.syrivel.android.login.janrain.R;
import com.syrivel.atouch.domain.login.LoginDataWriter;
import com.syrivel.atouch.domain.login.LoginListener;
import com.syrivel.infrastructure.android.view.Toaster;

public class JanrainWebRequestListener extends AbstractLegacyWebRequestValidatorListener {

    public JanrainWebRequestListener(LoginDataWriter dataProvider, LoginListener loginListener, Context context) {
        super(dataProvider, loginListener, context);
    }

    @Override
    protected void onLoginSuccessful() {
        Toaster toaster = new Toaster(context);
        toaster.setMessage(context.getString(R.string.login_message_success));
        toaster.show();
        // Marking happens before the base class calls onSuccess, so isLogged is already true when
        // the listener runs.
        dataProvider.markAsLogged();
    }
}
