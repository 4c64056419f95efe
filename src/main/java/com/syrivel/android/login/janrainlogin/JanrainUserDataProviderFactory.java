/*
 * Decides which JanrainUserDataProvider the login flow uses, so that choice stays out of
 * JanrainLoginProvider.
 */
package com.syrivel.android.login.janrainlogin;

import android.content.Context;

public class JanrainUserDataProviderFactory {
    /**
     * Always a file-backed provider reading Jump's saved user record.
     */
    public JanrainUserDataProvider createDataProvider(Context context) {
        return new JanrainDataProviderFromFile(context);
    }
}
