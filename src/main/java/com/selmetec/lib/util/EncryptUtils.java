/*
 * Encodes and decodes UTF-8 text as Base64, and computes lowercase hex MD5 digests of text.
 */
package com.selmetec.lib.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Base64 与 MD5 编码
 */
public class EncryptUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Returns null for null or empty text.
     */
    public static String base64Encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // NO_WRAP keeps the output on one line, without line breaks.
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public static String base64Decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // DEFAULT decoding accepts line breaks in the input; bytes are read back as UTF-8.
        return new String(Base64.decode(text, Base64.DEFAULT), UTF_8);
    }

    /**
     * 32 位小写 MD5
     */
    public static String getMD5(String text) {
        try {
            // Unlike the Base64 helpers, no empty check is made; empty text is hashed as zero
            // bytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255, so %02x always gives two
                // digits; e.g. byte -1 becomes ff, and the 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
