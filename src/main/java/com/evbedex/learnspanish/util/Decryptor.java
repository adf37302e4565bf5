/*
 * Turns a Base64 string back into text by DES-decrypting it with the static key and reading the
 * bytes as UTF-8; decrypt returns null when any step throws.
 */
package com.evbedex.learnspanish.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class Decryptor {
    public static String key = "CHANGE_ME_KEY";

    public static String decrypt(String value) {
        try {

            // DESKeySpec uses the first eight bytes of the UTF-8 key and throws if there are
            // fewer, which lands in the catch.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES");
            byte[] encryptedBytes = Base64.decode(value, Base64.DEFAULT);

            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, "UTF8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
