/*
 * Static helper only, with a private constructor. Each decorate call wraps the given factory in a
 * new DecoratedSmartActionFactory, so calling it twice wraps twice.
 */
package com.syrivel.android.statistics.infrastructure.decorator.smartaction;

import com.syrivel.atouch.domain.smartaction.SmartActionFactory;

/**
 * Adds the statistics of smart actions to a factory.
 */
public final class StatisticsSmartActions {

    private StatisticsSmartActions() {
    }

    public static SmartActionFactory decorate(SmartActionFactory factory) {
        return new DecoratedSmartActionFactory(factory);
    }
}
