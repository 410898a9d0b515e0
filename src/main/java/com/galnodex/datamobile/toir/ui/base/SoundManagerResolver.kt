/*
 * Resolves the SoundManager from Koin on demand through a component's callbacks, packaged as a
 * zero-argument function.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.datamobile.toir.data.managers.SoundManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SoundManagerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Each invocation asks Koin again; a missing SoundManager definition for the given qualifier
     * makes Koin throw at this call.
     */
    override fun invoke(): Any = callbacks.get<SoundManager>(
        qualifier = qualifier,
        parameters = parameters
    )
}
