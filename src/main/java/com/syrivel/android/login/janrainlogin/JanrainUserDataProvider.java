/*
 * Lets the login flow get the user token without knowing where it is kept.
 */
package com.syrivel.android.login.janrainlogin;

/**
 * Supplies the token of the Janrain user currently signed in.
 */
public interface JanrainUserDataProvider {
    String readUserToken();
}
