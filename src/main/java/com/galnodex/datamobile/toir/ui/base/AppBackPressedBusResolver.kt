/*
 * Wraps a Koin lookup of AppBackPressedBus in a zero-argument function, so the bus is resolved
 * only when the function is invoked.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.datamobile.toir.core.bus.AppBackPressedBus
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AppBackPressedBusResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Passes the optional qualifier and the parameter supplier straight to Koin's get; if no
     * matching definition exists, Koin throws here rather than at construction.
     */
    override fun invoke(): Any = callbacks.get<AppBackPressedBus>(
        qualifier = qualifier,
        parameters = parameters
    )
}
