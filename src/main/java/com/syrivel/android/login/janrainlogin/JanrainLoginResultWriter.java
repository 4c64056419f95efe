/*
 * Decorates a login result writer: each accepted answer is written by the wrapped writer, then the
 * answer's user.backingType is stored under JanrainLoginProvider's user type key, which canAccess
 * compares against profile requirements.
 */
package com.syrivel.android.login.janrainlogin;

import android.content.Context;

import com.syrivel.android.core.settings.SherpaPreferences;
import com.syrivel.atouch.domain.login.AbstractLoginResultWriter;
import com.syrivel.atouch.domain.login.LoginResultWriter;
import com.syrivel.atouch.domain.login.LoginResultWriterDecorator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds storing the user's backingType on top of an existing login result writer.
 */
public class JanrainLoginResultWriter implements LoginResultWriterDecorator {
    @Override
    public LoginResultWriter decorate(LoginResultWriter decoratedWriter) {
        // Each call wraps the given writer in a new instance, so decorators can be stacked on one
        // another.
        return new JanrainLoginResultWriter.LoggedUserBackingTypeWriter(decoratedWriter);
    }

    private class LoggedUserBackingTypeWriter extends AbstractLoginResultWriter {

        private final LoginResultWriter decoratedWriter;

        public LoggedUserBackingTypeWriter(LoginResultWriter decoratedWriter) {
            this.decoratedWriter = decoratedWriter;
        }

        @Override
        public void write(Context context,
                          JSONObject jsonObject) throws JSONException {
            // The wrapped writer runs first; if it throws, the type is not stored.
            decoratedWriter.write(context, jsonObject);

            // Needs a user object with a backingType string; if either is missing, JSONException
            // propagates and nothing is stored.
            JSONObject user = jsonObject.getJSONObject("user");
            // Example: an answer of {"user":{"backingType":"member"}} stores member.
            String userType = user.getString("backingType");

            // The type is written directly to the settings file, not through a data provider,
            // under the key JanrainLoginProvider later reads with readExtra.
            SherpaPreferences.open(context).storeString(JanrainLoginProvider.USER_TYPE_SAVED_KEY, userType);
        }
    }
}
