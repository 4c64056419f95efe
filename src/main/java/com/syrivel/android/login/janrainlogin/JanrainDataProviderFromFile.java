/*
 * Reads the signed-in Janrain user's uuid from the file Jump keeps in app-private storage.
 * readUserToken first makes Jump save its state, then the file is opened, read fully and parsed,
 * and the stream is closed on every path.
 */
package com.syrivel.android.login.janrainlogin;

import android.content.Context;

import com.janrain.android.Jump;
import com.janrain.android.capture.CaptureStringUtils;
import com.janrain.android.utils.LogUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class JanrainDataProviderFromFile implements JanrainUserDataProvider {

    /**
     * Used both to make Jump save its state and to open the saved file.
     */
    private Context context;
    /**
     * File that Jump writes its signed-in user record to, in app-private storage.
     */
    private static final String JR_CAPTURE_SIGNED_IN_USER_FILENAME = "jr_capture_signed_in_user";

    public JanrainDataProviderFromFile(Context context) {
        this.context = context;
    }

    /**
     * Returns the record's uuid, or null when the file is missing, is not JSON, or has no uuid
     * key.
     */
    private String loadUserTokenFromDisk(Context applicationContext) {
        FileInputStream in = null;
        // Declared outside the try so the JSON error log can include the text that failed to
        // parse.
        String loadedJsonResult = null;
        try {
            in = applicationContext.openFileInput(JR_CAPTURE_SIGNED_IN_USER_FILENAME);

            loadedJsonResult = CaptureStringUtils.readFully(in);
            JSONObject json = new JSONObject(loadedJsonResult);
            // getString throws JSONException when there is no uuid key; it is caught below and the
            // method returns null.
            return json.getString("uuid");
        } catch (FileNotFoundException ignore) {
        } catch (JSONException ignore) {
            LogUtils.loge("Bad CaptureRecord file contents:\n" + loadedJsonResult, ignore);
        } finally {
            if (in != null) {
                try {
                    // The stream is closed on every path; a close failure goes to Jump's debug
                    // exception helper.
                    in.close();
                } catch (IOException e) {
                    LogUtils.throwDebugException(new RuntimeException("Unexpected", e));
                }
            }
        }
        return null;
    }



    @Override
    public String readUserToken() {
        // Jump's state is saved first so the file holds the current user before it is read.
        Jump.saveToDisk(context);
        return loadUserTokenFromDisk(context);
    }
}
