package com.fenvifen.avconsdk.crypt;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The password form for an MCU whose server parameters ask for "AES" login: AES/ECB with PKCS#5
 * padding under the key shared with the MCU, in Base64.
 */
public class McuAES {
    private static final byte[] KEY = "fenvifen.mcu.aes".getBytes();

    public static String Encrypt(String src) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.encodeToString(cipher.doFinal(src.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
