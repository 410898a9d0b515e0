/*
 * Declares the cipher operations licensing code depends on: a byte-array encrypt and decrypt pair,
 * a separate decrypt for Invent payloads, and a string-to-string pair. Each method's @Throws lists
 * the JCA failures it may raise, which makes them checked exceptions for Java callers; Kotlin
 * callers are not forced to catch them.
 */
package com.galnodex.datamobile.toir.licensing

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface LicenseCryptoCipher {
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encryptToBytes(text: String): ByteArray

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptToString(byteArray: ByteArray?): String

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Same shape as decryptToString but a separate operation, so bytes meant for one are not
     * assumed to decrypt with the other.
     */
    fun decryptInventToString(byteArray: ByteArray?): String

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Returns a String rather than bytes, so the ciphertext comes back text-encoded; decrypt is
     * its inverse.
     */
    fun encrypt(data: String): String

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(encryptedData: String): String
}
