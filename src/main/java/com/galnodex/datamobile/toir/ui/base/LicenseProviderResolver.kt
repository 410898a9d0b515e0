/*
 * Wraps retrieval of the LicenseProvider from Koin in a zero-argument function, resolving through
 * the given component's callbacks only when called.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class LicenseProviderResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Forwards the optional qualifier and parameter supplier to Koin; the returned provider is
     * typed Any, so callers cast it back.
     */
    override fun invoke(): Any = callbacks.get<LicenseProvider>(
        qualifier = qualifier,
        parameters = parameters
    )
}
