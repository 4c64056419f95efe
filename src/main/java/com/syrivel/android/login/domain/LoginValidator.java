/*
 * One-method contract for starting a login check with a context.
 */
package com.syrivel.android.login.domain;

import android.content.Context;

/**
 * Asks the login validation web service whether a login and password are valid.
 */
public interface LoginValidator {
    void validateLogin(Context context);
}
