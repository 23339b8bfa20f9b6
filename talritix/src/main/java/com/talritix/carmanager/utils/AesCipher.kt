package com.talritix.carmanager.utils

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the phone numbers that `sensitive-data/api/query-plain-text` returns: standard Base64 of
 * AES/CBC/PKCS5Padding cipher text under a fixed 16-byte key and IV (their ASCII bytes), plain text
 * in UTF-8. The backend stand-in (stubs/server, class SensitiveCipher) uses the same two constants.
 */
object AesCipher {
    private const val KEY = "CarMgrStandInKey"
    private const val IV = "CarMgrStandIn-IV"

    /** The plain text, or null when [cipherText] is not valid Base64 or does not decrypt. */
    fun decrypt(cipherText: String): String? = try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(KEY.toByteArray(Charsets.US_ASCII), "AES"),
            IvParameterSpec(IV.toByteArray(Charsets.US_ASCII))
        )
        String(cipher.doFinal(Base64.getDecoder().decode(cipherText.trim())), Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }
}
