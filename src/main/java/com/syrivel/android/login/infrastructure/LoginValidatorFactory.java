/*
 * Builds validators that post a login and password as a URL-encoded form to the validation web
 * service. Each check runs on a new thread. Its JSON answer, or null on any failure, is posted
 * back to the main looper. There, null becomes onRefused and an answer becomes onValidated.
 */
package com.syrivel.android.login.infrastructure;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syrivel.android.R;
import com.syrivel.android.login.domain.LoginValidator;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class LoginValidatorFactory {
    /**
     * The validator posts the login and password to the login validation web service (its address
     * is the string login_validation_url) off the UI thread, and tells the listener on the UI thread.
     */
    public LoginValidator createLoginValidator(final String login, final String password, final AbstractLegacyWebRequestValidatorListener listener) {
        return new LoginValidator() {
            @Override
            public void validateLogin(Context context) {
                // The address is read on the calling thread, before the worker thread starts.
                final String address = context.getString(R.string.login_validation_url);
                // This Handler is bound to the main looper, so the listener runs on the UI thread
                // whichever thread called validateLogin.
                final Handler uiThread = new Handler(Looper.getMainLooper());
                // The network call runs on a new thread for each call, because it must not run on
                // the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final JSONObject answer = post(address, login, password);
                        uiThread.post(new Runnable() {
                            @Override
                            public void run() {
                                // null covers every failure of post: no connection, any status
                                // other than 200, or a body that is not a JSON object.
                                if (answer == null) {
                                    listener.onRefused();
                                } else {
                                    listener.onValidated(answer);
                                }
                            }
                        });
                    }
                }).start();
            }
        };
    }

    private static JSONObject post(String address, String login, String password) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // String.valueOf turns a null login or password into the text null, so encode
                // never receives null. Example: the login a b&c is sent as login=a+b%26c.
                byte[] form = ("login=" + URLEncoder.encode(String.valueOf(login), "UTF-8")
                        + "&password=" + URLEncoder.encode(String.valueOf(password), "UTF-8")).getBytes("UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(form);
                out.close();
                // Any status other than 200 counts as a refusal, and the body is not read.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // With the \A delimiter, next() returns the whole body as one token, which is then
                // parsed as a JSON object.
                return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            } finally {
                // disconnect runs on every path, including the early return for a bad status.
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
    }
}
