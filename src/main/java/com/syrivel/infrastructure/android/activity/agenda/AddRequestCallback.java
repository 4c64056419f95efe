/*
 * Prefills the message box from the callback info content extra; Send records a callback request
 * for the entity in targetParameterValue with the typed text and the callback info date, shows a
 * confirmation toast and closes.
 */
package com.syrivel.infrastructure.android.activity.agenda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syrivel.android.R;
import com.syrivel.atouch.infrastructure.android.activity.AbstractActivity;
import com.syrivel.infrastructure.android.smartaction.VisitorData;
import com.syrivel.infrastructure.android.utils.ActivTouchItems;
import com.syrivel.infrastructure.android.view.Toaster;

/**
 * A message form asking an exhibitor to call the visitor back.
 */
public class AddRequestCallback extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_form);
        setTitle(R.string.callback_title);
        // Final so the listener can read its extras at tap time.
        final Intent intent = getIntent();
        final EditText message = (EditText) findViewById(R.id.form_text);
        message.setHint(R.string.callback_hint);
        message.setText(intent.getStringExtra("activ_touch_callback_info_content"));
        Button send = (Button) findViewById(R.id.form_send);
        send.setText(R.string.callback_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is read at tap time, so edits made up to the tap are sent.
                VisitorData.addCallbackRequest(AddRequestCallback.this, intent.getStringExtra("targetParameterValue"),
                        message.getText().toString(), intent.getStringExtra("activ_touch_callback_info_date"));
                Toaster toaster = new Toaster(AddRequestCallback.this);
                toaster.setMessage(getString(R.string.callback_sent));
                toaster.show();
                // Only the presence of this extra counts, not its value; the home item fires
                // before finish.
                if (intent.hasExtra("activ_touch_callback_go_home")) {
                    ActivTouchItems.get("goToHome").fire(AddRequestCallback.this, null, null);
                }
                finish();
            }
        });
    }
}
