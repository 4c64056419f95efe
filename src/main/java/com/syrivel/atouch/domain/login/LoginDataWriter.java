/*
 * The write side of the stored login: credentials and the logged-in flag.
 */
package com.syrivel.atouch.domain.login;

/**
 * Keeps the login state of the user.
 */
public interface LoginDataWriter {
    void storeLoginName(String loginName);

    void storePassword(String password);

    void markAsLogged();

    void markAsNotLogged();
}
