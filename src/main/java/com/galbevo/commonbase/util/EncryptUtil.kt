/*
 * Encrypts text for use in links.
 */
package com.galbevo.commonbase.util

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object EncryptUtil {

    /**
     * Encrypts text with AES under the MD5 of key and gives it as URL-safe Base64, so that it can
     * stand in a link's query.
     */
    @JvmStatic
    fun encrypt(text: String, key: String): String {
        // MD5 yields 16 bytes, so the key is AES-128 whatever the length of key.
        val secret = SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.toByteArray()), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secret)
        // Padding rounds the output up to 16-byte blocks: 5 bytes of text give 16 bytes of cipher
        // and 24 Base64 characters, with '-' and '_' in place of '+' and '/'.
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.URL_SAFE or Base64.NO_WRAP)
    }
}
