package com.janrain.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.janrain.android.capture.AccountStore;
import com.janrain.android.capture.Capture;
import com.janrain.android.capture.CaptureRecord;
import com.janrain.android.utils.LogUtils;
import com.syrivel.android.login.janrainlogin.infrastructure.JanrainRecoverPasswordActivity;
import com.syrivel.android.login.janrainlogin.infrastructure.JanrainRegisterActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the sign-in SDK: a sign-in dialog (email and password) over the accounts of
 * AccountStore, with links to the registration and password recovery screens. The signed-in
 * user's record is saved where the app reads its uuid.
 */
public class Jump {
    private static final String SIGNED_IN_USER_FILENAME = "jr_capture_signed_in_user";

    private static CaptureRecord signedInUser;

    public enum TraditionalSignInType {
        EMAIL
    }

    public interface SignInResultHandler {
        void onSuccess();

        void onFailure(SignInError error);

        class SignInError {
            public enum FailureReason {
                AUTHENTICATION_CANCELED_BY_USER
            }

            public final FailureReason reason;

            public SignInError(FailureReason reason) {
                this.reason = reason;
            }
        }
    }

    /**
     * Every argument but context is ignored and no server is configured, whereas the real SDK's
     * init uses the app ID, capture domain and client ID to set up sign-in with its service.
     */
    public static void init(Context context, String engageAppId, String captureDomain, String captureClientId,
                            String captureLocale, String captureSignInFormName, TraditionalSignInType signInType,
                            String captureRegisterFormName, String flowName, String flowVersion) {
        Capture.init(context.getApplicationContext());
    }

    public static void signOutCaptureUser(Context context) {
        signedInUser = null;
        context.deleteFile(SIGNED_IN_USER_FILENAME);
    }

    /**
     * providerName is ignored, and only email and password are checked, against AccountStore on
     * the device; the real SDK's dialog offers its configured providers and checks credentials
     * with its server.
     */
    public static void showSignInDialog(final Activity activity, String providerName, final SignInResultHandler handler) {
        final View form = activity.getLayoutInflater().inflate(R.layout.jr_sign_in_dialog, null);
        link(activity, form.findViewById(R.id.createAccount), JanrainRegisterActivity.class);
        link(activity, form.findViewById(R.id.forgotPassword), JanrainRecoverPasswordActivity.class);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.jr_sign_in)
                .setView(form)
                .setPositiveButton(R.string.jr_sign_in, null)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.onFailure(new SignInResultHandler.SignInError(
                                SignInResultHandler.SignInError.FailureReason.AUTHENTICATION_CANCELED_BY_USER));
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = ((EditText) form.findViewById(R.id.signInEmail)).getText().toString();
                EditText password = (EditText) form.findViewById(R.id.signInPassword);
                JSONObject account = AccountStore.findByEmail(activity, email);
                try {
                    if (account == null || !account.getString("password").equals(password.getText().toString())) {
                        password.setError(activity.getString(R.string.jr_sign_in_refused));
                        return;
                    }
                    signedInUser = new CaptureRecord(account);
                } catch (JSONException e) {
                    LogUtils.loge("Bad account record", e);
                    return;
                }
                dialog.dismiss();
                handler.onSuccess();
            }
        });
    }

    public static void saveToDisk(Context context) {
        if (signedInUser == null) {
            return;
        }
        try {
            FileOutputStream out = context.openFileOutput(SIGNED_IN_USER_FILENAME, Context.MODE_PRIVATE);
            try {
                out.write(signedInUser.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LogUtils.loge("Could not save the signed-in user", e);
        }
    }

    private static void link(final Activity activity, View link, final Class<? extends Activity> screen) {
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, screen));
            }
        });
    }
}
