/*
 * Turns a Koin lookup of the FailureHandler into a zero-argument function, so the handler is
 * obtained only when the function is called.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class FailureHandlerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Resolution uses the stored qualifier and lazy parameter supplier; the Any return type means
     * the caller casts back to FailureHandler.
     */
    override fun invoke(): Any = callbacks.get<FailureHandler>(
        qualifier = qualifier,
        parameters = parameters
    )
}
