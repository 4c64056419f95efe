/*
 * Reads a stream into a String and extracts the last segment of a slash-separated path.
 */
package com.janrain.android.capture;

import com.janrain.android.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;

public class CaptureStringUtils {
    public static String readFully(InputStream is) {
        try {
            return new String(IOUtils.readFromStream(is, false));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static String getLastPathElement(String relativePath) {
        String[] arr = relativePath.split("/");
        // split drops trailing empties, so "a/b/" gives "b", while "/" gives null.
        return arr.length == 0 ? null : arr[arr.length - 1];
    }
}
