/*
 * Adapts a Janrain Capture connection to the domain's CancelToken, so presenters can stop a
 * running request without depending on Capture. The services create one token per request from the
 * connection that Capture returns.
 */
package com.syrivel.android.login.janrainlogin.infrastructure;

import com.janrain.android.capture.CaptureApiConnection;
import com.syrivel.android.login.janrainlogin.domain.CancelToken;

/**
 * Used by Janrain to cancel an operation
 *
 */
public class JanrainCancelToken implements CancelToken {
    private CaptureApiConnection captureApiConnection;

    public JanrainCancelToken(CaptureApiConnection captureApiConnection) {
        this.captureApiConnection = captureApiConnection;
    }

    @Override
    public void cancel() {
        // Stops the connection returned when the request was started. Each token controls only
        // that one request.
        captureApiConnection.stopConnection();
    }
}
