/*
 * Password recovery screen that acts as the form for its presenter. A button tap asks the
 * presenter to recover, and the presenter reads the email back through getEmail. The presenter
 * then shows or hides the progress dialog and toasts through the other methods. The presenter is
 * built in onCreate with a new recovery service. The dialog's cancel path leads back to the
 * presenter so that the request can be stopped.
 */
package com.syrivel.android.login.janrainlogin.infrastructure;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.janrain.android.R;
import com.syrivel.android.login.janrainlogin.domain.JanrainRecoverPasswordPresenter;
import com.syrivel.android.login.janrainlogin.domain.PasswordRecoveryService;
import com.syrivel.android.login.janrainlogin.domain.RecoveryPasswordForm;
import com.syrivel.atouch.infrastructure.android.activity.AbstractActivity;
import com.syrivel.infrastructure.android.view.Toaster;

/**
 * Activity to recovery password
 *
 */
public class JanrainRecoverPasswordActivity extends AbstractActivity implements RecoveryPasswordForm {
    /**
     * Set only by loadingIndicator, so hideLoadingIndicator must not be called before it. A second
     * loadingIndicator replaces the reference to the earlier dialog.
     */
    private ProgressDialog progressDialog;
    private JanrainRecoverPasswordPresenter passwordPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jr_recoverpassword_activity);
        initButton();
        // initButton can run first because the click handler reads passwordPresenter only when
        // tapped.
        PasswordRecoveryService passwordRecoveryService = new JanrainRecoverPasswordService();
        passwordPresenter = new JanrainRecoverPasswordPresenter(this, passwordRecoveryService);
    }

    @Override
    public String getEmail() {
        // Text is taken as typed. An empty field is passed to the service unchanged.
        return ((EditText) findViewById(R.id.emailForPasswordRecovery)).getText().toString();
    }

    @Override
    public void displaySuccessfulPasswordRecoveryMessage() {
        // A new Toaster is made each time, with text from a string resource, unlike error
        // messages, which are passed in as text.
        Toaster toaster = new Toaster(this);
        toaster.setMessage(getResources().getString(R.string.password_recovery_success));
        toaster.show();
    }

    @Override
    public void loadingIndicator() {
        // The dialog is cancelable, so backing out of it fires this listener, and that stops the
        // request through the presenter.
        progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                passwordPresenter.onCancelRecoverPassword();
            }
        });
        progressDialog.show();
    }

    @Override
    public void hideLoadingIndicator() {
        // cancel() rather than dismiss() also fires the OnCancelListener above, so hiding the
        // indicator also calls the presenter's cancel.
        progressDialog.cancel();
    }

    @Override
    public void close() {
        // close maps to finish, so the presenter can end the screen without holding an Android
        // reference.
        finish();
    }

    @Override
    public void displayErrorMessage(String errorMessage) {
        Toaster toaster = new Toaster(this);
        toaster.setMessage(errorMessage);
        toaster.show();
    }

    /**
     * Package-private and called from onCreate after setContentView, since findViewById needs the
     * inflated layout.
     */
    void initButton() {
        Button recoverPassword = (Button) findViewById(R.id.recover_my_password_button);
        recoverPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                passwordPresenter.onRecoverPassword();
            }
        });
    }
}
