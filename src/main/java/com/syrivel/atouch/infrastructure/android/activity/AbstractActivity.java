package com.syrivel.atouch.infrastructure.android.activity;

import android.app.Activity;

/**
 * Base of the app's screens.
 */
public abstract class AbstractActivity extends Activity {
}
