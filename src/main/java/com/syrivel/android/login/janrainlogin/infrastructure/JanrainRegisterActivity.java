/*
 * Registration screen that acts as the form for its presenter. The Done button, the age checkbox
 * and the progress dialog forward user actions to the presenter. The presenter calls back into the
 * field getters, the error setters and the message methods. The presenter is created last in
 * onCreate with a new registration service. Every view is looked up by id when it is needed, and
 * only the progress dialog is held in a field.
 */
package com.syrivel.android.login.janrainlogin.infrastructure;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.janrain.android.R;
import com.janrain.android.capture.UserInfo;
import com.syrivel.android.login.janrainlogin.domain.JanrainRegistrationPresenter;
import com.syrivel.android.login.janrainlogin.domain.UserRegistrationForm;
import com.syrivel.android.login.janrainlogin.domain.UserRegistrationService;
import com.syrivel.atouch.infrastructure.android.activity.AbstractActivity;
import com.syrivel.infrastructure.android.view.Toaster;
import com.syrivel.infrastructure.android.view.actionbar.TwoButtonActionBar;

/**
 * Activity that presents a register form to the user
 *
 */
public class JanrainRegisterActivity extends AbstractActivity implements UserRegistrationForm {
    /**
     * Assigned in showProgressIndicator and read by hideProgressIndicator, so hiding needs an
     * earlier show. Each show replaces the reference.
     */
    private ProgressDialog progressDialog;
    private JanrainRegistrationPresenter registrationPresenter;

    /**
     * The layout must be set first, because the action bar and checkbox lookups that follow need
     * its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jr_register_activity);
        initializeTwoButtonActionBar();
        // Each checkbox click re-runs the age check so its error appears or clears at once, before
        // Done is pressed.
        setToBeOfAgeCheckboxListener();
        // A fresh service per activity. The service class has no fields, so each submit creates
        // its own connection and token.
        UserRegistrationService service = new JanrainRegistrationService();
        // Both click listeners read registrationPresenter only when tapped, so creating it after
        // wiring the views is enough.
        registrationPresenter = new JanrainRegistrationPresenter(this, service);
    }

    private void initializeTwoButtonActionBar() {
        // The cast assumes the twoButtonActionBar view is a TwoButtonActionBar. Any other view
        // type there throws ClassCastException.
        TwoButtonActionBar actionBar = (TwoButtonActionBar) findViewById(R.id.twoButtonActionBar);
        actionBar.setLeftButtonText(getString(R.string.cancel));
        actionBar.setRightButtonText(getString(R.string.done));
        actionBar.setOnClickListenerRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done goes through the presenter, which refuses to submit while the age checkbox
                // is unchecked.
                registrationPresenter.onRegisterComplete();
            }
        });
        actionBar.setOnClickListenerLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button closes the screen directly and does not go through the
                // presenter.
                finish();
            }
        });
    }

    private void setToBeOfAgeCheckboxListener() {
        CheckBox checkBox = (CheckBox) findViewById(R.id.isAdult);
        // CompoundButton toggles its state before calling the click listener, so verifyUserIsAdult
        // sees the new checked value.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registrationPresenter.verifyUserIsAdult();
            }
        });

    }

    @Override
    public UserInfo getUserInformation() {
        // A new UserInfo is built from the current field contents on each call. Empty fields are
        // sent as empty strings.
        UserInfo userInfo = new UserInfo();

        // Each field is read with getText().toString(), so text is sent exactly as typed. No
        // trimming or checking happens here; field errors come back later through the
        // set*ErrorMessage methods.
        EditText emailField = (EditText) findViewById(R.id.email);
        String email = emailField.getText().toString();
        userInfo.setEmailAddress(email);

        EditText passwordField = (EditText) findViewById(R.id.password);
        String password = passwordField.getText().toString();
        userInfo.setPassword(password);

        EditText passwordConfirmationField = (EditText) findViewById(R.id.passwordConfirmation);
        String passwordConfirmation = passwordConfirmationField.getText().toString();
        userInfo.setPasswordConfirm(passwordConfirmation);

        EditText displayNameField = (EditText) findViewById(R.id.nameDisplay);
        String displayName = displayNameField.getText().toString();
        userInfo.setDisplayName(displayName);

        EditText firstNameField = (EditText) findViewById(R.id.firstname);
        String firstName = firstNameField.getText().toString();
        userInfo.setFirstName(firstName);

        EditText lastNameField = (EditText) findViewById(R.id.lastname);
        String lastName = lastNameField.getText().toString();
        userInfo.setLastName(lastName);

        // The adult flag is copied as well, although the presenter has already required the box to
        // be checked before calling this.
        CheckBox isAdultCheckBox = (CheckBox) findViewById(R.id.isAdult);
        boolean isAdult = isAdultCheckBox.isChecked();
        userInfo.setAdult(isAdult);
        return userInfo;
    }

    @Override
    public void displayMessage(String message) {
        Toaster toaster = new Toaster(this);
        toaster.setMessage(message);
        // LENGTH_LONG keeps both the success message and the server's general error on screen
        // longer than a LENGTH_SHORT toast would.
        toaster.setDuration(Toast.LENGTH_LONG);
        toaster.show();
    }

    @Override
    public void showProgressIndicator() {
        // Cancelable dialog: backing out of it calls the presenter, which stops the current
        // registration request.
        progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                registrationPresenter.onCancelProgress();
            }
        });
        progressDialog.show();
    }

    @Override
    public void hideProgressIndicator() {
        // cancel() also fires the OnCancelListener, so hiding the indicator after a failed
        // registration also calls the presenter's cancel.
        progressDialog.cancel();
    }

    @Override
    public void setEmailErrorMessage(String message) {
        // The message is placed on the email field as an error icon, with a popup while the field
        // has focus. A null message would clear it, as the checkbox method does.
        EditText emailField = (EditText) findViewById(R.id.email);
        emailField.setError(message);

    }

    @Override
    public void setPasswordErrorMessage(String message) {
        // Each remaining setter follows the same pattern. It looks the field up by the same id
        // that getUserInformation reads, so the error lands on the input it describes.
        EditText passwordField = (EditText) findViewById(R.id.password);
        passwordField.setError(message);

    }

    @Override
    public void setPasswordConfirmationError(String message) {
        EditText passwordConfirmationField = (EditText) findViewById(R.id.passwordConfirmation);
        passwordConfirmationField.setError(message);
    }

    @Override
    public void setDisplayNameErrorMessage(String message) {
        EditText displayNameField = (EditText) findViewById(R.id.nameDisplay);
        displayNameField.setError(message);

    }

    @Override
    public void setLastNameErrorMessage(String message) {
        EditText lastNameField = (EditText) findViewById(R.id.lastname);
        lastNameField.setError(message);
    }

    @Override
    public void setFirstNameErrorMessage(String message) {
        EditText firstNameField = (EditText) findViewById(R.id.firstname);
        firstNameField.setError(message);
    }

    @Override
    public void close() {
        // close maps to finish, so the presenter ends the screen without holding an Activity.
        finish();
    }

    @Override
    public void showToBeOfAgeNotCheckedError() {
        CheckBox checkBox = (CheckBox) findViewById(R.id.isAdult);
        // Shown on the checkbox itself. hideToBeOfAgeNotCheckedError clears it again.
        checkBox.setError(getString(R.string.jr_verify_age));
    }

    @Override
    public boolean isToBeOfAgeChecked() {
        // Reads the same isAdult checkbox that getUserInformation copies into the adult flag.
        CheckBox checkBox = (CheckBox) findViewById(R.id.isAdult);
        return checkBox.isChecked();
    }

    @Override
    public void hideToBeOfAgeNotCheckedError() {
        CheckBox checkBox = (CheckBox) findViewById(R.id.isAdult);
        // A null error removes the error indicator from the checkbox.
        checkBox.setError(null);
    }
}
