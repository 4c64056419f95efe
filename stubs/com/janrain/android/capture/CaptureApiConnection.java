package com.janrain.android.capture;

/**
 * Stand-in for the sign-in SDK's request handle: a stopped request calls back no more.
 */
public class CaptureApiConnection {
    private boolean stopped;

    /**
     * Sets a flag only; no network request exists to cancel.
     */
    public void stopConnection() {
        stopped = true;
    }

    boolean isStopped() {
        return stopped;
    }
}
