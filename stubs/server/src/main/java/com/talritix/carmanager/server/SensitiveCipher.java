// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The cipher of the phone numbers that sensitive-data/api/query-plain-text hands out (and that the
 * Kotlin app sends back as mobileAccount of app/appuser/sendCode.do): AES/CBC/PKCS5Padding under the
 * fixed 16-byte key and IV below (their ASCII bytes), text as UTF-8, cipher text as standard Base64.
 * The Kotlin app's com.talritix.carmanager.utils.AesCipher holds the same two constants.
 */
public final class SensitiveCipher {
    public static final String KEY = "CarMgrStandInKey";
    public static final String IV = "CarMgrStandIn-IV";

    private SensitiveCipher() {
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.US_ASCII)));
        return c;
    }

    public static String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the text is not such a cipher. */
    public static String decrypt(String cipherText) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(cipherText.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** An 11-digit phone as given, or the phone inside a cipher; "" when it is neither. */
    public static String phone(String plainOrCipher) {
        if (plainOrCipher.matches("\\d{11}")) {
            return plainOrCipher;
        }
        String plain = decrypt(plainOrCipher);
        return plain != null && plain.matches("\\d{11}") ? plain : "";
    }
}
