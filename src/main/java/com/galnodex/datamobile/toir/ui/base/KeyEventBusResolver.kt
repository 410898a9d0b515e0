/*
 * Supplies the KeyEventBus from Koin on demand; constructing the object does no lookup, invoking
 * it does.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.component.bus.KeyEventBus
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class KeyEventBusResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Each call resolves again through Koin's get; a missing definition for KeyEventBus makes Koin
     * throw at this point.
     */
    override fun invoke(): Any = callbacks.get<KeyEventBus>(
        qualifier = qualifier,
        parameters = parameters
    )
}
