/*
 * Shows a one-field form, and a tap on its button broadcasts the typed text as a smart-action
 * intent and then closes the screen.
 */
package com.syrivel.android.core.infrastructure.qrcode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syrivel.android.R;
import com.syrivel.infrastructure.android.intent.NavigationIntentFactory;

/**
 * Stand-in for the camera's QR code scanner (a device is not rebuilt): the visitor types the
 * code's content, a smart-action URI, and "Scan" carries it out as a scanned code would be.
 */
public class QRCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_form);
        setTitle(R.string.qr_code_title);
        // Declared final so the click listener below can read the box's text at the moment of the
        // tap.
        final EditText code = (EditText) findViewById(R.id.form_text);
        code.setHint(R.string.qr_code_hint);
        Button scan = (Button) findViewById(R.id.form_send);
        scan.setText(R.string.qr_code_scan);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming keeps spaces typed around the URI out of the intent; an empty box still
                // broadcasts, with an empty string.
                sendBroadcast(NavigationIntentFactory.newSmartActionIntent(code.getText().toString().trim(), QRCodeActivity.this));
                // The screen closes right after the broadcast, without waiting for the action to
                // be handled.
                finish();
            }
        });
    }
}
