/*
 * Defers resolving the AppInstallSourceDetector from Koin until invoked, using the given
 * ComponentCallbacks as the entry point to the Koin container.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.datamobile.toir.core.app.AppInstallSourceDetector
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AppInstallSourceDetectorResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * The lookup repeats on every call; whether the same detector comes back depends on how it is
     * declared in the Koin modules, not on this class.
     */
    override fun invoke(): Any = callbacks.get<AppInstallSourceDetector>(
        qualifier = qualifier,
        parameters = parameters
    )
}
