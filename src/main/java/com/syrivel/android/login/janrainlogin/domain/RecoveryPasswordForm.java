package com.syrivel.android.login.janrainlogin.domain;

/**
 * Form to recover a password
 *
 */
public interface RecoveryPasswordForm {
    /**
     * Return the email associated of the user
     *
     * @return the user's email used to recover the password
     */
    String getEmail();

    /**
     * Display a message that the password has been recovered
     */
    void displaySuccessfulPasswordRecoveryMessage();

    /**
     * Show a waiting indicator
     */
    void loadingIndicator();

    /**
     * Hide the waiting indicator
     */
    void hideLoadingIndicator();

    /**
     * Close the form or the view
     */
    void close();

    /**
     * Display an error message when the recovery password fail
     *
     * @param errorMessage the error to display to the user
     */
    void displayErrorMessage(String errorMessage);
}
