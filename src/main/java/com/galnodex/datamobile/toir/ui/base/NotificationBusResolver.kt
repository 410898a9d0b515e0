/*
 * Resolves the NotificationBus from Koin on demand through a component's callbacks, exposed as a
 * zero-argument function.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class NotificationBusResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Every invocation performs a new Koin lookup; whether the same bus instance returns depends
     * on its Koin declaration, not on this class.
     */
    override fun invoke(): Any = callbacks.get<NotificationBus>(
        qualifier = qualifier,
        parameters = parameters
    )
}
