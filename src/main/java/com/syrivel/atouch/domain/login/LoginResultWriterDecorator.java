/*
 * Returns a writer that wraps the given one, as ATouchApplication uses it.
 */
package com.syrivel.atouch.domain.login;

public interface LoginResultWriterDecorator {
    LoginResultWriter decorate(LoginResultWriter decoratedWriter);
}
