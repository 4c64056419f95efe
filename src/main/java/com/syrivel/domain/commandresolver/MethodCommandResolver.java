package com.syrivel.domain.commandresolver;

import java.lang.reflect.Method;

/**
 * Finds what to do when a method of a proxied service is called.
 */
public interface MethodCommandResolver {

    /** The command to run before the call, or null for none. */
    Runnable resolve(Method method, Object[] args);
}
