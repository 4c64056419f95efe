/*
 * Wraps an object in a proxy for one interface: each call first runs the command the resolver
 * picks for the method and arguments, then reaches the object.
 */
package com.syrivel.domain.proxy;

import com.syrivel.domain.commandresolver.MethodCommandResolver;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Runs the resolver's command for each call, then calls the target.
 */
public class AnnotationInvocationHandler implements InvocationHandler {

    private final Object target;
    private final MethodCommandResolver resolver;

    private AnnotationInvocationHandler(Object target, MethodCommandResolver resolver) {
        this.target = target;
        this.resolver = resolver;
    }

    @SuppressWarnings("unchecked")
    public static <T> T createProxy(T target, Class<T> serviceInterface, MethodCommandResolver resolver) {
        // The proxy implements only serviceInterface, which must be an interface for Proxy to
        // accept it.
        return (T) Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class<?>[]{serviceInterface},
                new AnnotationInvocationHandler(target, resolver));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // A null command means no extra step; a command that throws stops the call before the
        // target runs.
        Runnable command = resolver.resolve(method, args);
        if (command != null) {
            command.run();
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the target's own exception.
            throw e.getCause();
        }
    }
}
