/*
 * A one-method callback taking an argument; Closure<Void> callers pass null.
 */
package com.syrivel.common;

public interface Closure<T> {

    void execute(T argument);
}
