/*
 * Forwards every LoginProvider call unchanged to the wrapped provider and returns that provider's
 * results.
 */
package com.syrivel.android.login.infrastructure;

import android.content.Context;

import com.syrivel.atouch.domain.login.LoginListener;
import com.syrivel.atouch.domain.login.LoginProvider;

/**
 * Hands each call on to the decorated provider.
 */
public class LegacyLoginProviderDecorator implements LoginProvider {
    private final LoginProvider decorated;

    public LegacyLoginProviderDecorator(LoginProvider decorated, Context context) {
        this.decorated = decorated;
    }

    @Override
    public void login(LoginListener listener) {
        // The listener is passed straight through, so it hears the wrapped provider's outcome
        // directly.
        decorated.login(listener);
    }

    @Override
    public void logout() {
        decorated.logout();
    }

    @Override
    public boolean isLogged() {
        return decorated.isLogged();
    }

    @Override
    public boolean canAccess(String[] profileRequirement) {
        return decorated.canAccess(profileRequirement);
    }
}
