package com.syrivel.android.login.janrainlogin.infrastructure;

import com.jalnoza.android.capture.CaptureApiConnection;
import com.syrivel.android.login.janrainlogin.domain.CancelToken;

/**
 * Used by Jalnoza to cancel an operation
 *
 */
public class JalnozaCancelToken implements CancelToken {
    private CaptureApiConnection captureApiConnection;

    public JalnozaCancelToken(CaptureApiConnection captureApiConnection) {
        this.captureApiConnection = captureApiConnection;
    }

    @Override
    public void cancel() {
        // Stops the connection returned when the request was started. Each token controls only
        // that one request.
        captureApiConnection.stopConnection();
    }
}
