/*
 * Builds a LastSignedUserFinder for Koin around the SessionProvider that the scope resolves.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LastSignedUserFinderFactory :
    Function2<Scope, ParametersHolder, LastSignedUserFinder> {
    /**
     * parameterHolder is unused, and resolution fails if the scope has no SessionProvider binding.
     */
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): LastSignedUserFinder =
        LastSignedUserFinder(
            scope.get<SessionProvider>()
        )
}
