/*
 * Gives deferred access to the Logger held in Koin: the lookup happens when the function is
 * invoked, not when it is built.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.datamobile.toir.core.logger.Logger
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class LoggerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * The stored qualifier picks among Logger definitions, and a null qualifier selects the
     * unqualified one; parameters are passed through unchanged.
     */
    override fun invoke(): Any = callbacks.get<Logger>(
        qualifier = qualifier,
        parameters = parameters
    )
}
