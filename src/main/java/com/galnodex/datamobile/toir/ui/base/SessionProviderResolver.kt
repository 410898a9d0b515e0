/*
 * Defers retrieval of the SessionProvider from Koin until the function is invoked, resolving
 * through the supplied ComponentCallbacks.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SessionProviderResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * A null qualifier targets the unnamed SessionProvider definition; the parameter supplier, if
     * given, is handed to Koin on this call.
     */
    override fun invoke(): Any = callbacks.get<SessionProvider>(
        qualifier = qualifier,
        parameters = parameters
    )
}
