/*
 * The callback given to LoginProvider.login, told of success or failure.
 */
package com.syrivel.atouch.domain.login;

/**
 * Hears how a login ended.
 */
public interface LoginListener {
    void onSuccess();

    void onError();
}
