package com.janrain.android.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the sign-in SDK's stream helper.
 */
public final class IOUtils {
    private IOUtils() {
    }

    public static byte[] readFromStream(InputStream is, boolean shouldClose) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = is.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        if (shouldClose) {
            is.close();
        }
        return bytes.toByteArray();
    }
}
