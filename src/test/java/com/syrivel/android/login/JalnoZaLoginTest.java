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
import com.syrivel.android.login.infrastructure.PreferencesLoginDataProvider;
import com.syrivel.android.login.janrainlogin.JalnoZaLoginProvider;
import com.syrivel.android.login.janrainlogin.infrastructure.JalnoZaRecoverPasswordActivity;
import com.syrivel.android.login.janrainlogin.infrastructure.JalnoZaRegisterActivity;
import com.syrivel.atouch.domain.login.LoginListener;
import com.syrivel.atouch.domain.login.LoginProvider;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JalnoZaLoginTest {
    private Activity host;
    private LoginProvider provider;
    private String heard;
    private final LoginListener listener = new LoginListener() {
        @Override
        public void onSuccess() {
            heard = "success";
        }

        @Override
        public void onError() {
            heard = "error";
        }
    };

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        provider = ATouchApplication.createLoginProvider(host);
    }

    private AlertDialog signInDialog() {
        provider.login(listener);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private <T extends Activity> T follow(AlertDialog dialog, int link, Class<T> screen) {
        dialog.findViewById(link).performClick();
        return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JalnoZaRegisterActivity register(AlertDialog dialog, String email, String confirmation, boolean adult) {
        JalnoZaRegisterActivity form = follow(dialog, R.id.createAccount, JalnoZaRegisterActivity.class);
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

    private void signIn(AlertDialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.signInEmail)).setText("ann@example.org");
        ((EditText) dialog.findViewById(R.id.signInPassword)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void awaitAnswer() {
        for (int i = 0; i < 250 && heard == null; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void registerCreatesTheAccountAndClosesTheScreenOnce() {
        AlertDialog dialog = signInDialog();
        JalnoZaRegisterActivity form = register(dialog, "ann@example.org", "secret", true);
        assertEquals("Registration successful!", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        form = register(dialog, "ann@example.org", "secret", true);
        assertEquals("This email address is already registered", ((EditText) form.findViewById(R.id.email)).getError());
        assertFalse(form.isFinishing());
    }

    @Test
    public void registerRefusesMissingAgeAnEmptyFieldAndADifferentConfirmation() {
        AlertDialog dialog = signInDialog();
        JalnoZaRegisterActivity form = register(dialog, "ann@example.org", "secret", false);
        assertEquals(host.getString(R.string.jr_verify_age), ((CheckBox) form.findViewById(R.id.isAdult)).getError());
        assertNull(ShadowToast.getLatestToast());

        form = register(dialog, "", "secret", true);
        assertEquals("This field is required", ((EditText) form.findViewById(R.id.email)).getError());
        assertFalse(form.isFinishing());

        form = register(dialog, "ann@example.org", "other", true);
        assertEquals("The passwords do not match", ((EditText) form.findViewById(R.id.passwordConfirmation)).getError());
        assertFalse(form.isFinishing());
    }

    @Test
    public void recoverPasswordAcceptsOnlyARegisteredEmail() {
        AlertDialog dialog = signInDialog();
        register(dialog, "ann@example.org", "secret", true);

        JalnoZaRecoverPasswordActivity form = follow(dialog, R.id.forgotPassword, JalnoZaRecoverPasswordActivity.class);
        type(form, R.id.emailForPasswordRecovery, "bob@example.org");
        form.findViewById(R.id.recover_my_password_button).performClick();
        idle();
        assertEquals("No account is registered under this email address", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        type(form, R.id.emailForPasswordRecovery, "ann@example.org");
        form.findViewById(R.id.recover_my_password_button).performClick();
        idle();
        assertEquals(host.getString(R.string.password_recovery_success), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void signInValidatesTheTokenAndStoresTheUserType() {
        AlertDialog dialog = signInDialog();
        register(dialog, "ann@example.org", "secret", true);

        signIn(dialog, "wrong");
        assertEquals(host.getString(R.string.jr_sign_in_refused), ((EditText) dialog.findViewById(R.id.signInPassword)).getError());
        assertTrue(dialog.isShowing());
        assertNull(heard);

        signIn(dialog, "secret");
        awaitAnswer();
        assertEquals("success", heard);
        assertTrue(provider.isLogged());
        assertEquals(host.getString(R.string.login_message_success), ShadowToast.getTextOfLatestToast());
        assertTrue(provider.canAccess(new String[]{"exhibitor", "visitor"}));
        assertFalse(provider.canAccess(new String[]{"exhibitor"}));
    }

    @Test
    public void cancelTellsTheListenerOfAnError() {
        signInDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("error", heard);
    }

    @Test
    public void theServiceRefusesATokenOfNoAccount() {
        signInDialog().dismiss();
        PreferencesLoginDataProvider data = new PreferencesLoginDataProvider(host);
        new JalnoZaLoginProvider(data, host).processLogin(listener);
        awaitAnswer();
        assertEquals("error", heard);
        assertFalse(data.isLogged());
    }

    @Test
    public void accessGoesToTheStoredTypeUntilLogout() throws Exception {
        new PreferencesLoginDataProvider(host).markAsLogged();
        ATouchApplication.createLoginResultWriter(host).write(host, new JSONObject("{\"user\":{\"backingType\":\"visitor\"}}"));
        assertTrue(provider.canAccess(new String[]{"visitor"}));
        assertFalse(provider.canAccess(new String[]{"exhibitor"}));
        assertFalse(provider.canAccess(null));

        provider.logout();
        assertFalse(provider.isLogged());
        assertFalse(provider.canAccess(new String[]{"visitor"}));
    }
}
