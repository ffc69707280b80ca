package com.obrozo.hafiz.modules.common;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the bytes of a 16-character key; the result is sent as Base64.
 */
public class CryptoUtils {

    public static String encrypt(String key, String plain) throws GeneralSecurityException {
        Charset utf8 = Charset.forName("UTF-8");
        // The same key and input always give the same output, because no IV is used.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes become the AES key, so they must number 16, 24 or 32. Any other
        // length makes init throw.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(utf8), "AES"));
        // NO_WRAP keeps the Base64 on a single line, with no newline.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(utf8)), Base64.NO_WRAP);
    }
}
