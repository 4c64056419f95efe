/*
 * Sends a password recovery request for one email address through Janrain Capture and reports the
 * result to a domain listener. submit returns at once with a cancel token, and the result arrives
 * later through one of the two callbacks.
 */
package com.syrivel.android.login.janrainlogin.infrastructure;

import com.janrain.android.capture.Capture;
import com.janrain.android.capture.CaptureApiConnection;
import com.janrain.android.capture.CaptureApiError;
import com.janrain.android.capture.CaptureRecord;
import com.syrivel.android.login.janrainlogin.domain.CancelToken;
import com.syrivel.android.login.janrainlogin.domain.PasswordRecoveryService;
import com.syrivel.android.login.janrainlogin.domain.RecoverPasswordListener;

/**
 * be able to perform a recover password
 *
 */
public class JanrainRecoverPasswordService implements PasswordRecoveryService {
    @Override
    public CancelToken submit(final RecoverPasswordListener listener, String email) {
        // The callbacks run when Capture finishes the request. The returned connection is wrapped
        // so the caller can stop it.
        CaptureApiConnection captureApiConnection = Capture.performPasswordRecovery(email, new Capture.SignInRequestHandler() {
            @Override
            public void onSuccess(CaptureRecord user) {
                // The returned record is ignored. The listener only learns that recovery
                // succeeded.
                listener.onSuccessfulPasswordRecovery();
            }

            @Override
            public void onFailure(CaptureApiError result) {
                // The error's message is passed unchanged to the form, which shows it to the user.
                listener.onFailedPasswordRecovery(result.getMessage());
            }
        });

        // Wraps the connection that performPasswordRecovery returned, so cancelling stops this
        // exact request.
        return new JanrainCancelToken(captureApiConnection);
    }
}
