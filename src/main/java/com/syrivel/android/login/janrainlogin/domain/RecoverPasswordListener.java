package com.syrivel.android.login.janrainlogin.domain;

/**
 * Listener to inform the presentation layer whether the operation was successful or not
 *
 */
public interface RecoverPasswordListener {
    /**
     * Inform the presentation the password recovery was successful
     */
    void onSuccessfulPasswordRecovery();

    /**
     * Inform the presentation the password recovery was not successful
     *
     * @param errorMessage message that can be displayed to the user
     */
    void onFailedPasswordRecovery(String errorMessage);
}
