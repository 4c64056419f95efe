/*
 * Adds reading of the login state to the writing methods it extends.
 */
package com.syrivel.atouch.domain.login;

public interface LoginDataProvider extends LoginDataWriter {
    boolean isLogged();

    /**
     * @return the value a login result writer stored under this key
     */
    String readExtra(String key);
}
