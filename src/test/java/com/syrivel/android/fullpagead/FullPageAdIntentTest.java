package com.syrivel.android.fullpagead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syrivel.infrastructure.android.broadcastreceiver.decorator.intent.DecoratedIntent;

@RunWith(RobolectricTestRunner.class)
public class FullPageAdIntentTest {

    @Test
    public void readsPageIdExtrasAndActionOfTheDecoratedIntent() {
        FullPageAdIntent ad = new FullPageAdIntent(new DecoratedIntent(new Intent("com.syrivel.android.intent.GO_TO")
                .putExtra("PAGE_KEY", "exhibitorDetail").putExtra("targetParameterValue", "7").putExtra("skip", true)));
        assertEquals("exhibitorDetail", ad.getPageId());
        assertEquals("7", ad.getTargetParameterValue());
        assertTrue(ad.getBoolean("skip", false));
        assertFalse(ad.getBoolean("missing", false));
        assertTrue(ad.isActionIn("x", "com.syrivel.android.intent.GO_TO"));
        assertTrue(ad.isActionNotIn("x"));
    }
}
