/*
 * Empty abstract base for login result writers; subclasses supply write.
 */
package com.syrivel.atouch.domain.login;

public abstract class AbstractLoginResultWriter implements LoginResultWriter {
}
