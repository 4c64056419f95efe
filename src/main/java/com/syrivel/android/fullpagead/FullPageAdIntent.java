/*
 * Wraps a decorated broadcast intent and reads its action and extras, giving typed access to the
 * page id and target parameter stored under fixed keys.
 */
package com.syrivel.android.fullpagead;

import com.syrivel.domain.map.utils.IBundle;
import com.syrivel.infrastructure.android.broadcastreceiver.decorator.intent.DecoratedIntent;

public class FullPageAdIntent {

    private final DecoratedIntent decoratedIntent;

    FullPageAdIntent(DecoratedIntent decoratedIntent) {
        this.decoratedIntent = decoratedIntent;
    }

    public String getTargetParameterValue() {
        return getString("targetParameterValue");
    }

    public String getPageId() {
        return getString("PAGE_KEY");
    }

    public String getString(String key) {
        return getExtras().getString(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getExtras().getBoolean(key, defaultValue);
    }

    /**
     * Every accessor goes back to the original intent's extras, so values reflect the wrapped
     * intent at call time.
     */
    private IBundle getExtras() {
        return decoratedIntent.getOriginalIntent().getExtras();
    }

    public boolean isActionNotIn(String... actions) {
        return !isActionIn(actions);
    }

    /**
     * Compares the intent action with each argument in turn; with actions A and B and an intent
     * action of B, the loop stops at the second entry and returns true, and an empty argument list
     * returns false.
     */
    public boolean isActionIn(String... actions) {
        String intentAction = decoratedIntent.getOriginalIntent().getAction();
        boolean found = false;
        for (String action : actions) {
            if (intentAction.equals(action)) {
                found = true;
                break;
            }
        }
        return found;
    }
}
