/*
 * Creates a DeviceInBlackListChecker for Koin and gives it the DeviceIdManager resolved from the
 * scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.domain.usecases.license.DeviceInBlackListChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceInBlackListCheckerFactory :
    Function2<Scope, ParametersHolder, DeviceInBlackListChecker> {
    /**
     * parameterHolder goes unused, and the checker receives only the scope's DeviceIdManager.
     */
    override operator fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): DeviceInBlackListChecker =
        DeviceInBlackListChecker(
            scope.get<DeviceIdManager>()
        )
}
