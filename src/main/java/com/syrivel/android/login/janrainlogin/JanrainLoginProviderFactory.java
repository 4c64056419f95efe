/*
 * Gives the app its login provider: a JanrainLoginProvider built around the given data provider
 * and context, returned inside a LegacyLoginProviderDecorator so callers see only the
 * LoginProvider interface.
 */
package com.syrivel.android.login.janrainlogin;

import android.content.Context;

import com.syrivel.android.login.infrastructure.LegacyLoginProviderDecorator;
import com.syrivel.atouch.domain.login.LoginDataProvider;
import com.syrivel.atouch.domain.login.LoginProvider;
import com.syrivel.atouch.domain.login.LoginProviderFactory;

public class JanrainLoginProviderFactory implements LoginProviderFactory {
    @Override
    public LoginProvider createLoginProvider(Context context, LoginDataProvider dataProvider) {
        // Callers get the legacy decorator, with the Janrain provider wrapped inside it.
        return new LegacyLoginProviderDecorator(new JanrainLoginProvider(dataProvider, context), context);
    }
}
