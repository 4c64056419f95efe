package com.syrivel.stubs;

import android.content.Context;
import android.util.Log;

import com.janrain.android.capture.AccountStore;
import com.syrivel.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Locale;

/**
 * Stand-in for the login validation web service, on the loopback address at the port of the
 * string login_validation_url. It accepts a login whose password is the same token and that is the
 * uuid of an account of the sign-in SDK stand-in, answering {"user":{"backingType":...}} with the
 * account's type; anything else gets 401.
 */
public final class LoginValidationService implements Runnable {
    private static final String TAG = "LoginValidationService";
    private static LoginValidationService running;

    private final ServerSocket serverSocket;
    private volatile Context context;

    private LoginValidationService(ServerSocket serverSocket, Context context) {
        this.serverSocket = serverSocket;
        this.context = context;
    }

    public static synchronized void start(Context context) {
        if (running != null) {
            running.context = context.getApplicationContext();
            return;
        }
        try {
            ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(true);
            int port = new URL(context.getString(R.string.login_validation_url)).getPort();
            socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            running = new LoginValidationService(socket, context.getApplicationContext());
            new Thread(running, TAG).start();
        } catch (IOException e) {
            Log.e(TAG, "cannot listen", e);
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            try {
                running.serverSocket.close();
            } catch (IOException ignored) {
            }
            running = null;
        }
    }

    @Override
    public void run() {
        while (true) {
            Socket client;
            try {
                client = serverSocket.accept();
            } catch (IOException closed) {
                return;
            }
            try {
                answer(client);
            } catch (IOException e) {
                Log.w(TAG, "request failed", e);
            } finally {
                try {
                    client.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
        String line = in.readLine();
        int length = 0;
        while ((line = in.readLine()) != null && line.length() > 0) {
            if (line.toLowerCase(Locale.US).startsWith("content-length:")) {
                length = Integer.parseInt(line.substring("content-length:".length()).trim());
            }
        }
        char[] body = new char[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        String login = null;
        String password = null;
        for (String pair : new String(body, 0, read).split("&")) {
            String[] parts = pair.split("=", 2);
            String value = parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "";
            if (parts[0].equals("login")) {
                login = value;
            } else if (parts[0].equals("password")) {
                password = value;
            }
        }
        JSONObject account = login != null && login.equals(password) ? AccountStore.findByUuid(context, login) : null;
        String status = "401 Unauthorized";
        String answer = "{\"error\":\"refused\"}";
        if (account != null) {
            try {
                answer = new JSONObject().put("user", new JSONObject().put("backingType", account.getString("backingType"))).toString();
                status = "200 OK";
            } catch (JSONException e) {
                Log.w(TAG, "bad account", e);
            }
        }
        byte[] bytes = answer.getBytes("UTF-8");
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.0 " + status + "\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes("US-ASCII"));
        out.write(bytes);
        out.flush();
    }
}
