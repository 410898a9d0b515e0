/*
 * Builds a GetRfidPowerDataUseCase for Koin from the SettingsManager and RfidManager found in the
 * calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.RfidManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.usecases.GetRfidPowerDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRfidPowerDataUseCaseFactory : (Scope, ParametersHolder) -> GetRfidPowerDataUseCase {
    /**
     * The settings manager goes first and the RFID manager second; the parameters holder is
     * unused, and a missing definition makes scope.get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRfidPowerDataUseCase =
        GetRfidPowerDataUseCase(scope.get<SettingsManager>(), scope.get<RfidManager>())
}
