package com.syrivel.android.login.janrainlogin.domain;

/**
 * Service to perform a recovery password
 *
 */
public interface PasswordRecoveryService {
    /**
     * Submit a request to recover the password
     *
     * @param recoverPasswordListener listener to confirm whether the recovery password has been successful or not
     * @param email                   user's email address to recover the password
     * @return token to cancel a request
     */
    CancelToken submit(RecoverPasswordListener recoverPasswordListener, String email);
}
