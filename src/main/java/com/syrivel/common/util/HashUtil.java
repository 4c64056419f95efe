/*
 * Hex MD5 digest of a string.
 */
package com.syrivel.common.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {

    private HashUtil() {
    }

    /** The MD5 of the text's UTF-8 bytes, as 32 lowercase hex digits. */
    public static String hashMD5(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // A positive BigInteger drops leading zero digits when printed. %032x pads them back, so a
        // digest whose first byte is 0x0f still begins with 0f.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
