package com.janrain.android.capture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the sign-in SDK's registration and password recovery: they work on the accounts
 * of AccountStore and call back on the UI thread after perform* has returned.
 */
public class Capture {
    private static final String ACCOUNT_TYPE = "visitor";

    private static final RegistrationFieldsDescriptor FIELDS = new RegistrationFieldsDescriptor(
            "emailAddress", "newPassword", "newPasswordConfirm", "displayName", "familyName", "givenName");

    private static Context context;

    public interface SignInRequestHandler {
        void onSuccess(CaptureRecord user);

        void onFailure(CaptureApiError result);
    }

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static RegistrationFieldsDescriptor getRegistrationFieldDescriptor() {
        return FIELDS;
    }

    /**
     * Runs on the device against AccountStore, posted to the main looper, whereas the real SDK
     * sends the registration to its server and reports from that server's response.
     */
    public static CaptureApiConnection performTraditionalRegister(final UserInfo info, final SignInRequestHandler handler) {
        return later(handler, new Request() {
            @Override
            public JSONObject perform(Map<String, String> errors) throws JSONException {
                require(errors, FIELDS.getEmailAddressFieldName(), info.emailAddress);
                require(errors, FIELDS.getPasswordFieldName(), info.password);
                require(errors, FIELDS.getPasswordConfirmFieldName(), info.passwordConfirm);
                require(errors, FIELDS.getDisplayNameFieldName(), info.displayName);
                require(errors, FIELDS.getFirstNameFieldName(), info.firstName);
                require(errors, FIELDS.getLastNameFieldName(), info.lastName);
                if (!errors.containsKey(FIELDS.getPasswordConfirmFieldName()) && !info.passwordConfirm.equals(info.password)) {
                    errors.put(FIELDS.getPasswordConfirmFieldName(), "The passwords do not match");
                }
                if (!errors.containsKey(FIELDS.getEmailAddressFieldName()) && AccountStore.findByEmail(context, info.emailAddress) != null) {
                    errors.put(FIELDS.getEmailAddressFieldName(), "This email address is already registered");
                }
                if (!errors.isEmpty()) {
                    return null;
                }
                JSONObject account = new JSONObject()
                        .put("uuid", UUID.randomUUID().toString())
                        .put("email", info.emailAddress)
                        .put("password", info.password)
                        .put("displayName", info.displayName)
                        .put("givenName", info.firstName)
                        .put("familyName", info.lastName)
                        .put("backingType", ACCOUNT_TYPE);
                AccountStore.add(context, info.emailAddress, account);
                return account;
            }
        }, "The registration failed");
    }

    /**
     * Succeeds whenever an account with this email exists and sends nothing, whereas the real SDK
     * asks its server to email a password recovery.
     */
    public static CaptureApiConnection performPasswordRecovery(final String email, SignInRequestHandler handler) {
        return later(handler, new Request() {
            @Override
            public JSONObject perform(Map<String, String> errors) {
                return AccountStore.findByEmail(context, email);
            }
        }, "No account is registered under this email address");
    }

    private interface Request {
        /**
         * @return the account the request ends with, null when it failed
         */
        JSONObject perform(Map<String, String> errors) throws JSONException;
    }

    private static void require(Map<String, String> errors, String field, String value) {
        if (value == null || value.length() == 0) {
            errors.put(field, "This field is required");
        }
    }

    private static CaptureApiConnection later(final SignInRequestHandler handler, final Request request, final String failure) {
        final CaptureApiConnection connection = new CaptureApiConnection();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connection.isStopped()) {
                    return;
                }
                Map<String, String> errors = new HashMap<String, String>();
                try {
                    JSONObject account = request.perform(errors);
                    if (account != null) {
                        handler.onSuccess(new CaptureRecord(account));
                        return;
                    }
                } catch (JSONException e) {
                    errors.clear();
                }
                handler.onFailure(new CaptureApiError(failure, errors));
            }
        });
        return connection;
    }
}
