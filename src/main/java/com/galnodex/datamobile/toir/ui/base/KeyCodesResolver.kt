/*
 * Resolves KeyCodes from Koin only when invoked, acting as a zero-argument function bound to a
 * component's callbacks.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.component.bus.KeyCodes
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class KeyCodesResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Looks up KeyCodes with the stored qualifier and parameter supplier; the caller receives Any
     * and must cast it.
     */
    override fun invoke(): Any = callbacks.get<KeyCodes>(
        qualifier = qualifier,
        parameters = parameters
    )
}
