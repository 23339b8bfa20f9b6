package com.talritix.carmanager.utils

import java.security.MessageDigest

/**
 * The request sign: upper-case hex MD5 of the data text (the backend stand-in does not check it).
 */
object SignUtil {
    fun dataDealWith(data: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(data.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02X".format(it) }
    }
}
