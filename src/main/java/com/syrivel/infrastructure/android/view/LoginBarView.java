/*
 * Builds a horizontal bar of a status text and a sign in or out button, both filled from the login
 * provider's isLogged. onResume is the single place that redraws them. The constructor calls it
 * for the first state, and page resume events call it once register has added this view as a
 * listener. Every button outcome also calls it, after a logout or after the login listener reports
 * back.
 */
package com.syrivel.infrastructure.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrivel.android.R;
import com.syrivel.atouch.domain.login.LoginListener;
import com.syrivel.atouch.domain.login.LoginProvider;
import com.syrivel.atouch.infrastructure.android.ATouchApplication;
import com.syrivel.domain.appdriver.IViewBehavior;
import com.syrivel.domain.event.IEventListenerRegister;
import com.syrivel.domain.event.OnResumeEventListener;
import com.syrivel.domain.view.IView;
import com.syrivel.domain.view.IViewGroup;
import com.syrivel.infrastructure.plist.XMLNode;

/**
 * Shows whether the visitor is signed in, with a button that signs in or out through the app's
 * login provider.
 */
public class LoginBarView extends LinearLayout implements IView<View>, OnResumeEventListener {

    /**
     * Created per bar through the application; the click handler and onResume both read it.
     */
    private final LoginProvider loginProvider;
    private final TextView state;
    private final Button button;

    public LoginBarView(Context context, XMLNode node) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        loginProvider = ATouchApplication.createLoginProvider(context);
        state = new TextView(context);
        // Zero width with weight 1 lets the text take all the width the button leaves.
        addView(state, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        button = new Button(context);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a sign-in made elsewhere since the last redraw still
                // leads to a logout.
                if (loginProvider.isLogged()) {
                    loginProvider.logout();
                    onResume();
                } else {
                    // Both outcomes redraw, so a failed sign-in leaves the texts showing the
                    // signed-out state.
                    loginProvider.login(new LoginListener() {
                        @Override
                        public void onSuccess() {
                            onResume();
                        }

                        @Override
                        public void onError() {
                            onResume();
                        }
                    });
                }
            }
        });
        addView(button);
        // Without this call the texts stay empty until the first resume event.
        onResume();
    }

    @Override
    public void onResume() {
        boolean logged = loginProvider.isLogged();
        // The provider is asked again on every call; only the string resources shown change.
        state.setText(logged ? R.string.page_login_signed_in : R.string.page_login_signed_out);
        button.setText(logged ? R.string.page_logout : R.string.page_login);
    }

    @Override
    public void addTo(IViewGroup<View> group) {
        group.add(this);
    }

    @Override
    public void apply(IViewBehavior<View> behavior, XMLNode node) {
        behavior.apply(this, node);
    }

    @Override
    public void register(IEventListenerRegister register) {
        register.registerListener(this);
    }
}
