package com.syrivel.android.login.janrainlogin;

import android.content.Context;

public class JalnozaUserDataProviderFactory {
    /**
     * Always a file-backed provider reading Jump's saved user record.
     */
    public JalnozaUserDataProvider createDataProvider(Context context) {
        return new JalnozaDataProviderFromFile(context);
    }
}
