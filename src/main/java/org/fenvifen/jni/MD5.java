package org.fenvifen.jni;

import java.security.MessageDigest;

/**
 * MD5 digests as the servers expect them: 32 lower-case hex digits of the UTF-8 bytes.
 */
public class MD5 {

    public static String getMD5(String src) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
