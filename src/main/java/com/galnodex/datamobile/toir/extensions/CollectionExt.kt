package com.galnodex.datamobile.toir.extensions

/**
 * Аналог containsAll в обратную сторону.
 * @return если нашли хотя бы один любой из переданных элементов.
 */
fun <T> Collection<T>.containsAny(vararg elements: T): Boolean {
    // An empty vararg gives false.
    return containsAny(elements.toSet())
}

fun <T> Collection<T>.containsAny(elements: Collection<T>): Boolean {
    // A Set argument is reused as is; anything else is converted once, so each lookup is a set
    // check.
    val elemSet = if (elements is Set<T>) elements else elements.toSet()
    return any { it in elemSet }
}
