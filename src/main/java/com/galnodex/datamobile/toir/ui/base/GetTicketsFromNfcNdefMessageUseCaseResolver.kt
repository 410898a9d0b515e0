/*
 * Provides GetTicketsFromNfcNdefMessageUseCase from Koin on demand, wrapping the lookup in a
 * zero-argument function bound to a component's callbacks.
 */
package com.galnodex.datamobile.toir.ui.base

import android.content.ComponentCallbacks
import com.galnodex.datamobile.toir.domain.usecases.GetTicketsFromNfcNdefMessageUseCase
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class GetTicketsFromNfcNdefMessageUseCaseResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Every invocation asks Koin again with the same qualifier and parameters; a missing
     * definition makes Koin throw at this call, not earlier.
     */
    override fun invoke(): Any = callbacks.get<GetTicketsFromNfcNdefMessageUseCase>(
        qualifier = qualifier,
        parameters = parameters
    )
}
