/*
 * Kept at run time, so code can read it by reflection from the Method being called; its type names
 * the statistic to send.
 */
package com.syrivel.domain.annotation;

import com.syrivel.infrastructure.android.service.data.EventStatType;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The statistic that a call of the method sends.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventStat {

    EventStatType type();
}
