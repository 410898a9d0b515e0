/*
 * Runs a block, printing and swallowing any Throwable. The receiver form returns the block's
 * result, or null on failure, so a null result cannot tell a failure apart from a block that
 * returned null.
 */
package com.galnodex.datamobile.toir.extensions

fun <T, R> T.safety(block: T.() -> R?): R? {
    return try {
        this.block()
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

fun safety(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
