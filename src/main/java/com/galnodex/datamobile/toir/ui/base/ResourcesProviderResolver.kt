/*
 * Fetches the ResourcesProvider from Koin only when invoked, keeping the component, qualifier and
 * parameter supplier until then.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.component.provider.ResourcesProvider
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ResourcesProviderResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Passes qualifier and parameters to Koin's get; the result comes back as Any, so callers must
     * cast to ResourcesProvider.
     */
    override fun invoke(): Any = callbacks.get<ResourcesProvider>(
        qualifier = qualifier,
        parameters = parameters
    )
}
