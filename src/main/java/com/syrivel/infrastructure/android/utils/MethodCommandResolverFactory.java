/*
 * Builds a MethodCommandResolver that turns a call of an EventStat-marked method into a deferred
 * statistic send. Resolving reads the annotations and the argument at once, while the returned
 * Runnable calls StatisticsFacade.sendStat only when it is run.
 */
package com.syrivel.infrastructure.android.utils;

import android.content.Context;
import com.syrivel.atouch.infrastructure.android.statistic.StatisticsFacade;
import com.syrivel.domain.annotation.EventStat;
import com.syrivel.domain.annotation.Param1;
import com.syrivel.domain.commandresolver.MethodCommandResolver;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public final class MethodCommandResolverFactory {

    private MethodCommandResolverFactory() {
    }

    /**
     * For a method marked with EventStat: send its statistic, valued with the argument marked
     * with Param1.
     */
    public static MethodCommandResolver createStatSenderCommandResolver(final Context context) {
        return new MethodCommandResolver() {
            @Override
            public Runnable resolve(Method method, final Object[] args) {
                final EventStat stat = method.getAnnotation(EventStat.class);
                if (stat == null) {
                    // A null result means this resolver has nothing to do for the method.
                    return null;
                }
                String value = null;
                Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                for (int i = 0; i < parameterAnnotations.length; i++) {
                    for (Annotation annotation : parameterAnnotations[i]) {
                        if (annotation instanceof Param1) {
                            // A null argument becomes the text "null". With no Param1 parameter
                            // the value stays null, and with several the last one wins.
                            value = String.valueOf(args[i]);
                        }
                    }
                }
                final String statValue = value;
                // Uses the declaring class, so a method declared on an interface reports the
                // interface's simple name.
                final String eventFrom = method.getDeclaringClass().getSimpleName();
                return new Runnable() {
                    @Override
                    public void run() {
                        StatisticsFacade.sendStat(context, stat.type(), eventFrom, statValue);
                    }
                };
            }
        };
    }
}
