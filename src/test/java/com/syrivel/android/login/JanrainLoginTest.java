/*
 * Robolectric tests of sign-in, registration and password recovery, all reached from the home
 * page's login bar. Each test installs the sample show, starts the home page and taps the bar to
 * get the sign-in dialog. It then follows the dialog's links to the register or recovery screens,
 * which are built from the intents the dialog starts. Background work is drained by idling the
 * main looper, and results are read from field errors, toasts and whether a screen is finishing.
 * signUpAndIn is public and static so that other tests can reach a signed-in state through it.
 */
package com.syrivel.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syrivel.android.R;
import com.syrivel.android.login.janrainlogin.infrastructure.JanrainRecoverPasswordActivity;
import com.syrivel.android.login.janrainlogin.infrastructure.JanrainRegisterActivity;
import com.syrivel.atouch.domain.login.LoginProvider;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.infrastructure.android.activity.PageActivity;
import com.syrivel.infrastructure.android.view.LoginBarView;
import com.syrivel.infrastructure.android.view.ViewSearch;
import com.syrivel.stubs.SampleShow;
import com.syrivel.stubs.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JanrainLoginTest {
    /**
     * The home page, rebuilt before every test, so that no login state carries over between tests.
     */
    private PageActivity home;

    @Before
    public void setUp() throws Exception {
        SampleShow.install(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(PageActivity.class).setup().get();
    }

    private LoginBarView bar() {
        // Finds the login bar anywhere in the home page's view tree.
        return ViewSearch.find(home.getWindow().getDecorView(), LoginBarView.class);
    }

    /** Taps the home page's login bar button; gives the latest dialog (the sign-in dialog when signed out). */
    private AlertDialog tapBar() {
        // Child 1 of the bar is its button; when the user is signed in, the same tap signs out, as
        // the first test shows.
        bar().getChildAt(1).performClick();
        // Robolectric records the most recent dialog shown, and the cast assumes that dialog is an
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a link in the dialog, then builds the activity from the next intent the application
     * recorded as started, because Robolectric records started activities without launching them.
     */
    private static <T extends Activity> T follow(AlertDialog dialog, int link, Class<T> screen) {
        dialog.findViewById(link).performClick();
        return Robolectric.buildActivity(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so that posted work such as toasts and
        // finishing takes effect before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills every registration field with fixed values, varying only the email, the password
     * confirmation and the age box. It then clicks the bar's second action button and drains the
     * looper.
     */
    private static JanrainRegisterActivity register(AlertDialog dialog, String email, String confirmation, boolean adult) {
        JanrainRegisterActivity form = follow(dialog, R.id.createAccount, JanrainRegisterActivity.class);
        type(form, R.id.email, email);
        type(form, R.id.password, "secret");
        type(form, R.id.passwordConfirmation, confirmation);
        type(form, R.id.nameDisplay, "Ann");
        type(form, R.id.firstname, "Ann");
        type(form, R.id.lastname, "Lee");
        ((CheckBox) form.findViewById(R.id.isAdult)).setChecked(adult);
        ((ViewGroup) form.findViewById(R.id.twoButtonActionBar)).getChildAt(1).performClick();
        idle();
        return form;
    }

    private static void signIn(AlertDialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.signInEmail)).setText("ann@example.org");
        ((EditText) dialog.findViewById(R.id.signInPassword)).setText(password);
        // The positive button submits the sign-in; the first test shows that the dialog stays open
        // when the sign-in is refused.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Registers through the sign-in dialog's link, signs in there and waits for the login validation service. */
    public static void signUpAndIn(AlertDialog dialog) throws InterruptedException {
        // The form finishing shows that the registration was accepted; only then can the sign-in
        // below succeed.
        assertTrue(register(dialog, "ann@example.org", "secret", true).isFinishing());
        signIn(dialog, "secret");
        String success = RuntimeEnvironment.getApplication().getString(R.string.login_message_success);
        // Polls up to 250 times, 20 ms apart (about five seconds in all), because the answer
        // arrives asynchronously. It stops early once the success toast appears and does not fail
        // when time runs out.
        for (int i = 0; i < 250 && !success.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void theLoginBarSignsInThroughTheDialogAndOut() throws Exception {
        AlertDialog dialog = tapBar();
        // Signing in before any account is registered is refused: the password field carries the
        // error and the dialog stays up.
        signIn(dialog, "secret");
        assertEquals(home.getString(R.string.jr_sign_in_refused), ((EditText) dialog.findViewById(R.id.signInPassword)).getError());
        assertTrue(dialog.isShowing());

        signUpAndIn(dialog);
        // describe renders the bar's labels as one line; after sign-in the bar reads Signed in and
        // offers Sign out.
        assertEquals("Signed in   Sign out\n", StartApp.describe(bar()));
        LoginProvider provider = ATouchApplication.createLoginProvider(home);
        // The asserts require access to be granted when any listed role is held: the signed-in
        // user holds visitor but not exhibitor.
        assertTrue(provider.canAccess(new String[]{"exhibitor", "visitor"}));
        assertFalse(provider.canAccess(new String[]{"exhibitor"}));

        // Tapping the bar while signed in signs out; the provider made earlier then denies visitor
        // as well, so it follows the live login state.
        tapBar();
        assertEquals("Not signed in   Sign in\n", StartApp.describe(bar()));
        assertFalse(provider.canAccess(new String[]{"visitor"}));
    }

    @Test
    public void registerWantsTheAgeCheckedThenShowsEachFieldsError() {
        AlertDialog dialog = tapBar();
        // With the age box unchecked, the form puts the age error on the checkbox and shows no
        // toast.
        JanrainRegisterActivity form = register(dialog, "ann@example.org", "secret", false);
        assertEquals(home.getString(R.string.jr_verify_age), ((CheckBox) form.findViewById(R.id.isAdult)).getError());
        assertNull(ShadowToast.getLatestToast());

        // An empty email and a mismatched confirmation each get their own error in the same
        // attempt, and the form stays open.
        form = register(dialog, "", "other", true);
        assertEquals("This field is required", ((EditText) form.findViewById(R.id.email)).getError());
        assertEquals("The passwords do not match", ((EditText) form.findViewById(R.id.passwordConfirmation)).getError());
        assertFalse(form.isFinishing());
    }

    @Test
    public void recoverPasswordAcceptsOnlyARegisteredEmail() {
        AlertDialog dialog = tapBar();
        // Registers the account first, so that recovery has a known email to match.
        register(dialog, "ann@example.org", "secret", true);

        JanrainRecoverPasswordActivity form = follow(dialog, R.id.forgotPassword, JanrainRecoverPasswordActivity.class);
        // An unknown email gets an error toast and leaves the form open; the registered email then
        // gets the success toast and finishes the form.
        type(form, R.id.emailForPasswordRecovery, "bob@example.org");
        form.findViewById(R.id.recover_my_password_button).performClick();
        idle();
        assertEquals("No account is registered under this email address", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        type(form, R.id.emailForPasswordRecovery, "ann@example.org");
        form.findViewById(R.id.recover_my_password_button).performClick();
        idle();
        assertEquals(home.getString(R.string.password_recovery_success), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }
}
