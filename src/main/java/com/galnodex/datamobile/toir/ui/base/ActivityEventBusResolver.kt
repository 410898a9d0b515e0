/*
 * Lazily fetches the ActivityEventBus from Koin through a component's callbacks, as a
 * zero-argument function that yields the instance on each call.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ActivityEventBusResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Each call runs a fresh Koin lookup with the stored qualifier and parameter supplier; the
     * result is typed Any, so callers must cast it.
     */
    override fun invoke(): Any = callbacks.get<ActivityEventBus>(
        qualifier = qualifier,
        parameters = parameters
    )
}
