/*
 * Looks up the installed versionName and shows it, through the version_text format, in a padded
 * TextView.
 */
package com.syrivel.infrastructure.android.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.syrivel.android.R;

/**
 * A dialog with the app's version.
 */
public class VersionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves the format filled with an empty version.
            version = "";
        }
        TextView text = new TextView(this);
        // Padding is in raw pixels, so it looks smaller on dense screens.
        text.setPadding(32, 32, 32, 32);
        text.setText(getString(R.string.version_text, version));
        setContentView(text);
    }
}
