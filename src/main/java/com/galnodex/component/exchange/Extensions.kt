package com.galnodex.component.exchange

import com.galnodex.component.exchange.ftp.ExchangeFtpClient
import java.io.File

/**
 * Creates a file or folder path from varargs. Avoids duplicating separators.
 * @param destinations Vararg path parts nullable to be joined.
 * @return Joined path.
 */
fun makePath(vararg destinations: String?): String = destinations.asSequence()
    .filterNotNull()
    .mapIndexed { index, item ->
        if (index < destinations.size - 1 && item.endsWith(File.separator)) {
            // Trailing separator is dropped from all but the last part, e.g. ("/root/", "/in",
            // "a.txt") gives "/root/in/a.txt".
            item.substringBeforeLast(File.separator)
        } else {
            item
        }
    }
    .mapIndexed { index, item ->
        if (index != 0 && item.startsWith(File.separator)) {
            // The first part keeps its leading separator, so absolute paths stay absolute.
            item.substringAfter(File.separator)
        } else {
            item
        }
    }
    .joinToString(File.separator)

/**
 * The block runs even if login fails. Exceptions are printed, not rethrown, and the block's result
 * is dropped.
 */
inline fun <T> ExchangeFtpClient.whileConnected(block: (ExchangeFtpClient) -> T) {
    try {
        this.connect()
        block(this)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        this.disconnect()
    }
}
