/*
 * Drives the registration screen. It reads the form's age checkbox and user data, submits them
 * through the registration service, and turns the service's callbacks into form updates. One
 * listener is built in the constructor and reused for every submit. The cancel token from the
 * latest submit is kept so that the form's progress dialog can stop that request.
 * onRegisterComplete must run before onCancelProgress, because only it sets the token.
 */
package com.syrivel.android.login.janrainlogin.domain;

/**
 * Registration of a user
 *
 */
public class JanrainRegistrationPresenter {
    /**
     * The form is both the input source for a submit and the output target of every callback.
     */
    private UserRegistrationForm registrationForm;
    private UserRegistrationService userRegistrationService;
    /**
     * Created once by initListener and passed to every submit, so every response updates the same
     * form.
     */
    private RegistrationListener registrationListener;
    /**
     * Null until the first submit that passes the age check. Each later submit replaces it.
     */
    private CancelToken submitCancelToken;

    public JanrainRegistrationPresenter(UserRegistrationForm registrationForm, UserRegistrationService userRegistrationService) {
        this.registrationForm = registrationForm;
        this.userRegistrationService = userRegistrationService;

        // Must run in the constructor, since onRegisterComplete hands this listener to the service
        // and would otherwise pass null.
        initListener();
    }

    /**
     * Verifying the user is an adult and submit the form
     */
    public void onRegisterComplete() {
        // Nothing is sent while the age checkbox is unchecked. The check also shows or clears the
        // checkbox error as a side effect.
        if (verifyUserIsAdult()) {
            registrationForm.showProgressIndicator();
            // The user information is read from the form at submit time. Only the latest token is
            // kept for cancelling.
            submitCancelToken = userRegistrationService.submit(registrationListener, registrationForm.getUserInformation());
        }
    }

    /**
     * Cancel a processing submit
     */
    public void onCancelProgress() {
        // Relies on onRegisterComplete having stored a token. It stops only the request from the
        // latest submit.
        submitCancelToken.cancel();
    }

    /**
     * Validate the user has checked the checkbox
     *
     * @return whether the checkbox is checked or not
     */
    public boolean verifyUserIsAdult() {
        // Public so the view can re-run it on each checkbox click, which clears the error as soon
        // as the box is checked.
        boolean isAdult = true;
        if (!registrationForm.isToBeOfAgeChecked()) {
            registrationForm.showToBeOfAgeNotCheckedError();
            isAdult = false;
        } else {
            registrationForm.hideToBeOfAgeNotCheckedError();
        }
        return isAdult;
    }

    private void initListener() {
        registrationListener = new RegistrationListener() {
            @Override
            public void onSuccessfulRegistration() {
                // Success shows a fixed message and then closes the form.
                registrationForm.displayMessage("Registration successful!");
                registrationForm.close();
            }

            // Called before any field errors from the same response, so the progress indicator is
            // already hidden when those messages appear.
            @Override
            public void onFailedRegistration() {
                registrationForm.hideProgressIndicator();
            }

            @Override
            public void onEmailError(String message) {
                registrationForm.setEmailErrorMessage(message);
            }

            @Override
            public void onPasswordError(String message) {
                registrationForm.setPasswordErrorMessage(message);
            }

            @Override
            public void onPasswordConfirmationError(String message) {
                registrationForm.setPasswordConfirmationError(message);
            }

            @Override
            public void onDisplayNameError(String message) {
                registrationForm.setDisplayNameErrorMessage(message);
            }

            @Override
            public void onLastNameError(String message) {
                registrationForm.setLastNameErrorMessage(message);
            }

            @Override
            public void onFirstNameError(String message) {
                registrationForm.setFirstNameErrorMessage(message);
            }

            // May be called once for every unrecognised field error, each time with the same
            // overall message.
            @Override
            public void onUnknownError(String message) {
                registrationForm.displayMessage(message);
            }
        };
    }
}
