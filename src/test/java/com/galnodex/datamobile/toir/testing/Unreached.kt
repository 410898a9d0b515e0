package com.galnodex.datamobile.toir.testing

import sun.misc.Unsafe

/**
 * An instance whose constructor never ran, for a collaborator that the tested path does not reach
 * (for example the online exchange while the exchange type is not ONLINE).
 */
inline fun <reified T> unreached(): T = unreached(T::class.java) as T

fun unreached(type: Class<*>): Any {
    val field = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
    return (field.get(null) as Unsafe).allocateInstance(type)
}
