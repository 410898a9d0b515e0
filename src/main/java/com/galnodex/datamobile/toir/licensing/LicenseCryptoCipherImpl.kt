/*
 * Implements the license cipher with AES through javax.crypto, keeping three fixed keys: one for
 * the byte-array pair, one only for decrypting Invent payloads, and one for the QR configuration
 * string pair. Every method builds a new key spec and Cipher per call, so no cipher state is
 * shared between calls or threads.
 */
package com.galnodex.datamobile.toir.licensing

import android.util.Base64
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

class LicenseCryptoCipherImpl : LicenseCryptoCipher {

    companion object {
        /**
         * ECB with PKCS5 padding: ciphertext length is the plaintext length rounded up to the next
         * multiple of 16, e.g. 5 bytes give 16 and 16 bytes give 32.
         */
        private const val CIPHER_TYPE = "AES/ECB/PKCS5Padding"
        private const val KEY_TYPE = "AES"

        // 16-byte AES key (placeholder)
        private val KEY = ByteArray(16)
        // 16-byte AES key (placeholder)
        private val INVENT_KEY = ByteArray(16)

        // QR Configuration, 16-byte AES key (placeholder)
        private val KEY_QR_CONFIGURATION = ByteArray(16)
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun encryptToBytes(text: String): ByteArray {
        val secretKey = SecretKeySpec(KEY, KEY_TYPE)
        val cipher = Cipher.getInstance(CIPHER_TYPE)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // toByteArray encodes as UTF-8, matching the UTF-8 decoding of String(bytes) in
        // decryptToString.
        val cipherText = cipher.doFinal(text.toByteArray())
        return cipherText
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun decryptToString(byteArray: ByteArray?): String {
        val secretKey = SecretKeySpec(KEY, KEY_TYPE)
        val cipher = Cipher.getInstance(CIPHER_TYPE)
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        // A wrong key or damaged input surfaces as one of the declared exceptions, typically
        // BadPaddingException.
        val decryptedBytes = cipher.doFinal(byteArray)
        return String(decryptedBytes)
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun decryptInventToString(byteArray: ByteArray?): String {
        val secretKey = SecretKeySpec(INVENT_KEY, KEY_TYPE)
        val cipher = Cipher.getInstance(CIPHER_TYPE)
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        val decryptedBytes = cipher.doFinal(byteArray)
        return String(decryptedBytes)
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun encrypt(data: String): String {
        val secretKey = SecretKeySpec(KEY_QR_CONFIGURATION, "AES")
        // Plain "AES" leaves mode and padding to provider defaults; decrypt uses the same string,
        // so both must change together.
        val cipher: Cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encryptedData = cipher.doFinal(data.toByteArray())
        // Base64.DEFAULT wraps lines and ends with a newline; decrypt reads it back with the same
        // flag.
        return String(Base64.encode(encryptedData, Base64.DEFAULT))
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun decrypt(encryptedData: String): String {
        val secretKey = SecretKeySpec(KEY_QR_CONFIGURATION, "AES")
        val cipher: Cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        // Decodes Base64 before decrypting, the reverse of encrypt; malformed Base64 makes
        // Base64.decode throw IllegalArgumentException before the cipher runs.
        val decryptedData: ByteArray = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT))
        return String(decryptedData)
    }

}
