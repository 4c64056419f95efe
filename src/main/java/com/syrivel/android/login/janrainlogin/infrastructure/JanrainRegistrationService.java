/*
 * Submits a traditional registration to Janrain Capture and translates the response into calls on
 * the domain RegistrationListener. A success produces one callback. A failure produces
 * onFailedRegistration, followed by one callback per entry in the error's field map. Each key is
 * routed by comparing it with the field names that the registration descriptor supplies. The
 * connection that Capture returns is wrapped as the cancel token.
 */
package com.syrivel.android.login.janrainlogin.infrastructure;

import com.janrain.android.capture.Capture;
import com.janrain.android.capture.CaptureApiConnection;
import com.janrain.android.capture.CaptureApiError;
import com.janrain.android.capture.CaptureRecord;
import com.janrain.android.capture.RegistrationFieldsDescriptor;
import com.janrain.android.capture.UserInfo;
import com.syrivel.android.login.janrainlogin.domain.CancelToken;
import com.syrivel.android.login.janrainlogin.domain.RegistrationListener;
import com.syrivel.android.login.janrainlogin.domain.UserRegistrationService;

import java.util.Map;

/**
 * Submit the request to register a user
 *
 */
public class JanrainRegistrationService implements UserRegistrationService {
    @Override
    public CancelToken submit(final RegistrationListener listener, UserInfo userInformation) {

        // Returns at once. The handler runs later, when Capture has the response.
        CaptureApiConnection captureApiConnection = Capture.performTraditionalRegister(userInformation, new Capture.SignInRequestHandler() {
            @Override
            public void onSuccess(CaptureRecord user) {
                // The created record is ignored. The listener is only told that registration
                // worked.
                listener.onSuccessfulRegistration();
            }

            @Override
            public void onFailure(CaptureApiError result) {
                // Called first, before any field-specific callback, so the form hides its progress
                // indicator once per failure.
                listener.onFailedRegistration();

                // Server field names come from the descriptor, so they are matched here and not
                // hard-coded.
                RegistrationFieldsDescriptor registrationFieldDescriptor = Capture.getRegistrationFieldDescriptor();
                // An empty error map leads only to onFailedRegistration, with no message for the
                // user.
                for (Map.Entry<String, String> errorEntry : result.getFieldsError().entrySet()) {
                    // Keys are matched by exact equals against each descriptor name, so a key that
                    // differs in any character falls through to the unknown case. Example: a map
                    // with the descriptor's email key mapped to an error text and one unmatched
                    // key gives onFailedRegistration, then onEmailError with that text, then
                    // onUnknownError with the overall message. The field callbacks follow the
                    // map's iteration order.
                    if (registrationFieldDescriptor.getEmailAddressFieldName().equals(errorEntry.getKey())) {
                        listener.onEmailError(errorEntry.getValue());
                    } else if (registrationFieldDescriptor.getPasswordFieldName().equals(errorEntry.getKey())) {
                        listener.onPasswordError(errorEntry.getValue());
                    } else if (registrationFieldDescriptor.getPasswordConfirmFieldName().equals(errorEntry.getKey())) {
                        listener.onPasswordConfirmationError(errorEntry.getValue());
                    } else if (registrationFieldDescriptor.getDisplayNameFieldName().equals(errorEntry.getKey())) {
                        listener.onDisplayNameError(errorEntry.getValue());
                    } else if (registrationFieldDescriptor.getLastNameFieldName().equals(errorEntry.getKey())) {
                        listener.onLastNameError(errorEntry.getValue());
                    } else if (registrationFieldDescriptor.getFirstNameFieldName().equals(errorEntry.getKey())) {
                        listener.onFirstNameError(errorEntry.getValue());
                    } else {
                        // A key matching no known field reports the overall message. This happens
                        // once per such key, so several unknown keys repeat it.
                        listener.onUnknownError(result.getMessage());
                    }
                }
            }
        });
        // Same wrapping as the recovery service, with one token per registration request.
        return new JanrainCancelToken(captureApiConnection);
    }
}
