package com.syrivel.android.login.janrainlogin.domain;

/**
 * used by the presentation layer to cancel the operation
 *
 */
public interface CancelToken {
    /**
     * cancel a request to the service
     */
    public void cancel();
}
