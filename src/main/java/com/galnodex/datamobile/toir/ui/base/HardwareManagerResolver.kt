/*
 * Holds what is needed to fetch the HardwareManager from Koin later, and performs that fetch each
 * time the function is invoked.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.datamobile.toir.data.managers.HardwareManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class HardwareManagerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * The qualifier may be null to select the unnamed definition; the parameter supplier, when
     * present, is handed to Koin for this lookup.
     */
    override fun invoke(): Any = callbacks.get<HardwareManager>(
        qualifier = qualifier,
        parameters = parameters
    )
}
