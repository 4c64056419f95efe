package com.syrivel.android.login.janrainlogin.domain;

import com.janrain.android.capture.UserInfo;

/**
 * form to register a user
 *
 */
public interface UserRegistrationForm {
    /**
     * Get the user's information from the form
     *
     * @return information from the registration form
     */
    UserInfo getUserInformation();

    /**
     * Close the form or view
     */
    void close();

    /**
     * Display a message to the user
     *
     * @param message that is for the user
     */
    void displayMessage(String message);

    /**
     * Show a progress indicator
     */
    void showProgressIndicator();

    /**
     * Hide the progress indicator
     */
    void hideProgressIndicator();

    /**
     * Displays error message when the email entered by the user is not valid
     *
     * @param message email error message to display to the user
     */
    void setEmailErrorMessage(String message);

    /**
     * Displays error message when the password entered by the user is not valid
     *
     * @param message password error message to display to the user
     */
    void setPasswordErrorMessage(String message);

    /**
     * Displays error message when the display name entered by the user is not valid
     *
     * @param message error message to display to the user
     */
    void setDisplayNameErrorMessage(String message);

    /**
     * Displays error message when the last name entered by the user is not valid
     *
     * @param message error message to display to the user
     */
    void setLastNameErrorMessage(String message);

    /**
     * Displays error message when the first name entered by the user is not valid
     *
     * @param message error message to display to the user
     */
    void setFirstNameErrorMessage(String message);

    /**
     * Display a warning to the user that the password confirmation is invalid
     *
     * @param message password confirmation error message
     */
    void setPasswordConfirmationError(String message);

    /**
     * Display warning to the user when the checkbox is not checked
     */
    void showToBeOfAgeNotCheckedError();

    /**
     * Tell whether the checkbox is checked
     *
     * @return return true when the checkbox is checked
     */
    boolean isToBeOfAgeChecked();

    /**
     * Hide error message when the checkbox is not checked
     */
    void hideToBeOfAgeNotCheckedError();
}
