/*
 * Runs the Janrain sign-in. login initialises Jump from string resources, signs out any earlier
 * user and opens Jump's dialog. On success, processLogin reads the uuid from Jump's saved file,
 * stores it and sends it to the validation service, and JanrainWebRequestListener marks the user
 * as logged once the service accepts it. logout, isLogged and canAccess only read or change the
 * state stored in the data provider.
 */
package com.syrivel.android.login.janrainlogin;

import android.app.Activity;
import android.content.Context;

import com.janrain.android.Jump;
import com.syrivel.android.login.domain.LoginValidator;
import com.syrivel.android.login.infrastructure.LoginValidatorFactory;
import com.syrivel.android.login.janrain.R;
import com.syrivel.atouch.domain.login.LoginDataProvider;
import com.syrivel.atouch.domain.login.LoginListener;
import com.syrivel.atouch.domain.login.LoginProvider;

import org.apache.commons.lang.ArrayUtils;

/**
 * Signs in through Janrain Jump, then validates the resulting Janrain token through the app's
 * login validator.
 */
public class JanrainLoginProvider implements LoginProvider {


    /**
     * All login state goes to this store, and isLogged and canAccess read it back from there.
     */
    private LoginDataProvider dataProvider;
    private Context context;

    /**
     * Key for the user's backingType, written by JanrainLoginResultWriter; canAccess reads this
     * key through the data provider.
     */
    public static final String USER_TYPE_SAVED_KEY = "JanrainUSER_TYPE_SAVED_KEY";

    /**
     * Supplies the file-backed token reader that processLogin uses.
     */
    JanrainUserDataProviderFactory factory = new JanrainUserDataProviderFactory();

    public JanrainLoginProvider(LoginDataProvider dataProvider, Context context) {
        this.dataProvider = dataProvider;
        this.context = context;
    }

    @Override
    public void login(final LoginListener listener) {
        // Each value is a string resource of the Janrain module; a missing one throws
        // Resources.NotFoundException.
        String engageAppId = context.getString(R.string.engage_app_id);
        String captureDomain = context.getString(R.string.capture_domain);
        String captureClientId = context.getString(R.string.capture_client_id);
        String captureLocale = context.getString(R.string.capture_locale);
        String captureSignInFormName = context.getString(R.string.capture_sign_in_form_name);
        String captureRegisterFormName = context.getString(R.string.capture_register_form_name);

        String flowName = context.getString(R.string.capture_flow_name);
        String flowVersion = context.getString(R.string.capture_flow_version);
        // Traditional sign-in identifies the user by email address.
        Jump.TraditionalSignInType traditionalSignInType = Jump.TraditionalSignInType.EMAIL;

        // Jump is initialised on every login from string resources, so a resource change applies
        // at the next login.
        Jump.init(context,
                engageAppId,
                captureDomain,
                captureClientId,
                captureLocale,
                captureSignInFormName,
                traditionalSignInType,
                captureRegisterFormName,
                flowName,
                flowVersion);
        // Any previous capture user is signed out first, so the dialog always starts without a
        // signed-in user.
        Jump.signOutCaptureUser(context);
        // The context must be an Activity, or this cast fails.
        Jump.showSignInDialog((Activity) (context), null, new Jump.SignInResultHandler() {
            @Override
            public void onSuccess() {
                // Jump's success only starts the validation. The listener hears success later,
                // once the web service accepts the token.
                processLogin(listener);
            }

            @Override
            public void onFailure(SignInError error) {
                // Every failure, a user cancel among them, ends the login with an error.
                listener.onError();
            }
        });
    }

    public void processLogin(final LoginListener listener) {
        JanrainUserDataProvider userDataProvider = factory.createDataProvider(context);
        // The token is the uuid from Jump's saved user file; it is null if the file is missing or
        // unreadable.
        String janrainToken = userDataProvider.readUserToken();

        // The same token is stored and validated as both login name and password.
        dataProvider.storeLoginName(janrainToken);
        dataProvider.storePassword(janrainToken);

        LoginValidatorFactory factory = new LoginValidatorFactory();
        // A new validator is built for each login. Its listener marks the user as logged and shows
        // a toast on acceptance.
        LoginValidator loginValidator = factory.createLoginValidator(janrainToken, janrainToken, new JanrainWebRequestListener(dataProvider, listener, context));
        // This returns at once, and the outcome reaches the listener later on the UI thread.
        loginValidator.validateLogin(context);
    }

    @Override
    public void logout() {
        // Only the stored flag is cleared. Jump's own user is signed out at the start of the next
        // login.
        dataProvider.markAsNotLogged();
    }

    @Override
    public boolean isLogged() {
        return dataProvider.isLogged();
    }

    /**
     * Access needs a signed-in user whose stored type appears in the requirement list; a null list
     * always denies.
     */
    @Override
    public boolean canAccess(String[] profileRequirement) {
        String userType = dataProvider.readExtra(USER_TYPE_SAVED_KEY);

        // Example: a stored type of premium with the requirement {premium, staff} grants access.
        // When logged out, access is denied. A type that was never stored reads as empty and
        // matches only an empty string in the list.
        return isLogged() && ArrayUtils.contains(profileRequirement, userType);
    }
}
