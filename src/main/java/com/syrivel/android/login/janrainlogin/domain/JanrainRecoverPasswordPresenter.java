/*
 * Drives password recovery between a form and a recovery service. A submit shows the loading
 * indicator, reads the email and sends it with one shared listener. The service's answer either
 * closes the form after a success message or keeps it open with an error. The cancel token from
 * the last submit is what onCancelRecoverPassword uses.
 */
package com.syrivel.android.login.janrainlogin.domain;

/**
 * Manages the communication between the form model and the presentation layer to recover a password
 *
 */
public class JanrainRecoverPasswordPresenter {
    private RecoveryPasswordForm recoveryPasswordForm;
    /**
     * This is null until the first submit.
     */
    private CancelToken cancelRecoverPassword;
    private PasswordRecoveryService passwordRecoveryService;
    private RecoverPasswordListener recoveryPasswordListener;

    public JanrainRecoverPasswordPresenter(RecoveryPasswordForm recoveryPasswordForm, PasswordRecoveryService passwordRecoveryService) {
        this.recoveryPasswordForm = recoveryPasswordForm;
        this.passwordRecoveryService = passwordRecoveryService;
        // The listener is built once here, before any submit, so every request receives the same
        // instance.
        initListener();
    }

    /**
     * Send a message to recovery the password
     */
    public void onRecoverPassword() {
        // The indicator is shown before the service call. It stays until the listener hides it or
        // closes the form.
        recoveryPasswordForm.loadingIndicator();
        String email = recoveryPasswordForm.getEmail();
        // Only the token from the latest submit is kept, so a cancel after several taps stops only
        // the most recent request.
        cancelRecoverPassword = passwordRecoveryService.submit(recoveryPasswordListener, email);
    }

    /**
     * Cancel the password recovery
     */
    public void onCancelRecoverPassword() {
        // This needs an earlier onRecoverPassword. Before any submit the token is null, and this
        // call throws NullPointerException.
        cancelRecoverPassword.cancel();
    }

    private void initListener() {
        recoveryPasswordListener = new RecoverPasswordListener() {
            @Override
            public void onSuccessfulPasswordRecovery() {
                recoveryPasswordForm.displaySuccessfulPasswordRecoveryMessage();
                recoveryPasswordForm.close();
            }

            @Override
            public void onFailedPasswordRecovery(String errorMessage) {
                // On failure the form stays open with the indicator hidden, so the user can
                // correct the email and submit again.
                recoveryPasswordForm.hideLoadingIndicator();
                recoveryPasswordForm.displayErrorMessage(errorMessage);
            }
        };
    }
}
