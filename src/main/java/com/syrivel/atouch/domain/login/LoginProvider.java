/*
 * canAccess checks the signed-in user against an array of profile requirements.
 */
package com.syrivel.atouch.domain.login;

/**
 * Signs the user in and out and tells what the signed-in user may access.
 */
public interface LoginProvider {
    void login(LoginListener listener);

    void logout();

    boolean isLogged();

    boolean canAccess(String[] profileRequirement);
}
