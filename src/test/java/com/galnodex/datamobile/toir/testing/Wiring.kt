package com.galnodex.datamobile.toir.testing

/**
 * Builds a class the way the app's Koin modules would: each constructor parameter is taken from
 * [given] or built the same way, and an interface is built as its `...Impl` beside it.
 */
class Wiring(vararg given: Pair<Class<*>, Any>) {
    private val made = mutableMapOf(*given)

    inline fun <reified T> make(): T = make(T::class.java) as T

    fun make(type: Class<*>): Any = made.getOrPut(type) {
        val cls = if (type.isInterface) Class.forName(type.name + "Impl") else type
        val constructor = cls.constructors.maxBy { it.parameterCount }
        constructor.newInstance(*constructor.parameterTypes.map { make(it) }.toTypedArray())
    }
}
