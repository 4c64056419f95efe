/*
 * Builds a login provider over a data provider that holds the stored login state.
 */
package com.syrivel.atouch.domain.login;

import android.content.Context;

public interface LoginProviderFactory {
    /**
     * @param context the Activity the login starts from
     */
    LoginProvider createLoginProvider(Context context, LoginDataProvider dataProvider);
}
