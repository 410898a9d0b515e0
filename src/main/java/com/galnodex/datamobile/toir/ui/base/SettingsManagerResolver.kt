/*
 * Wraps a Koin lookup of the SettingsManager in a zero-argument function, so it is resolved only
 * when first needed by a caller.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SettingsManagerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Repeats the lookup on every call with the same qualifier and parameters; callers cast the
     * Any result back to SettingsManager.
     */
    override fun invoke(): Any = callbacks.get<SettingsManager>(
        qualifier = qualifier,
        parameters = parameters
    )
}
