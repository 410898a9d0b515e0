/*
 * Exposes a deferred Koin lookup of the ScannerManager as a zero-argument function tied to the
 * given component's callbacks.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.datamobile.toir.data.managers.ScannerManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ScannerManagerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Lookup runs on each call with the stored qualifier and parameter supplier; an unregistered
     * ScannerManager causes Koin to throw here.
     */
    override fun invoke(): Any = callbacks.get<ScannerManager>(
        qualifier = qualifier,
        parameters = parameters
    )
}
