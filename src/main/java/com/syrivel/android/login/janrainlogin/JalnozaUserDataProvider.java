package com.syrivel.android.login.janrainlogin;

/**
 * Supplies the token of the Jalnoza user currently signed in.
 */
public interface JalnozaUserDataProvider {
    String readUserToken();
}
