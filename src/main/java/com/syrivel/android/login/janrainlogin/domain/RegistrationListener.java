package com.syrivel.android.login.janrainlogin.domain;

/**
 * Listener to display the result of submitting a registration request
 *
 */
public interface RegistrationListener {
    /**
     * Successfully registered the user and close the form
     */
    void onSuccessfulRegistration();

    /**
     * Failed to registered the user; remain on the form
     */
    void onFailedRegistration();

    /**
     * Email enter by a user is not correct
     *
     * @param message email error message to display to the user
     */
    void onEmailError(String message);

    /**
     * Password entered by a user is not correct
     *
     * @param message password error message to display to the user
     */
    void onPasswordError(String message);

    /**
     * Display name entered by a user is not correct
     *
     * @param message error message to display to the user
     */
    void onDisplayNameError(String message);

    /**
     * Last name entered by a user is not correct
     *
     * @param message error message to display to the user
     */
    void onLastNameError(String message);

    /**
     * First name entered by a user is not correct
     *
     * @param message error message to display to the user
     */
    void onFirstNameError(String message);

    /**
     * Process error
     *
     * @param message error message to display to the user
     */
    void onUnknownError(String message);

    /**
     * Password confirmation entered by the user does not match
     *
     * @param message error password confirmation error message
     */
    void onPasswordConfirmationError(String message);
}
