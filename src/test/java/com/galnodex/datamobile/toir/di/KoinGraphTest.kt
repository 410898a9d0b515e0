package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersHolder
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class KoinGraphTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * App.onCreate starts Koin with the app's modules; every definition they register must build,
     * so each injected type is registered with all it needs.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheAppModulesResolves() {
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        val failures = definitions.mapNotNull { definition ->
            runCatching {
                koin.get<Any?>(definition.primaryType, definition.qualifier) { MadeUpParameters(koin) }
            }.exceptionOrNull()?.let { "${definition.primaryType.simpleName}: ${rootMessage(it)}" }
        }
        assertEquals("", failures.joinToString("\n"))
    }

    private fun rootMessage(error: Throwable): String {
        var cause = error
        while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
        return "${cause::class.simpleName}: ${cause.message}"
    }
}

/**
 * Stands for the parametersOf values that screens pass to their view models: made-up ids, false
 * flags, empty lists, the first constant of an enum, the first object of a sealed class; any other
 * type comes from Koin.
 */
private class MadeUpParameters(private val koin: Koin) : ParametersHolder() {

    @Suppress("UNCHECKED_CAST")
    override fun <T> elementAt(i: Int, clazz: KClass<*>): T =
        (madeUp(clazz) ?: koin.get<Any>(clazz)) as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> getOrNull(clazz: KClass<*>): T? = madeUp(clazz) as T?

    private fun madeUp(clazz: KClass<*>): Any? = when {
        clazz == String::class -> "1"
        clazz == Boolean::class -> false
        clazz == Int::class -> 0
        clazz == Long::class -> 0L
        clazz == List::class -> emptyList<Any>()
        clazz.java.isEnum -> clazz.java.enumConstants.first()
        clazz.isSealed -> firstObject(clazz)
        else -> null
    }

    private fun firstObject(clazz: KClass<*>): Any? =
        clazz.objectInstance ?: clazz.sealedSubclasses.firstNotNullOfOrNull { firstObject(it) }
}
