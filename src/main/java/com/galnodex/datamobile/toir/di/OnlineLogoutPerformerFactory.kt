/*
 * Builds an OnlineLogoutPerformer for Koin from four values taken from the scope: the service
 * exposed by AccountingExchangeProvider, plus SettingsManager, LastSignedUserFinder and
 * DeviceIdManager.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.domain.usecases.OnlineLogoutPerformer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnlineLogoutPerformerFactory :
    Function2<Scope, ParametersHolder, OnlineLogoutPerformer> {
    /**
     * The performer receives whatever service returns at the moment invoke runs, not the provider
     * itself, so it keeps that value from then on. Parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnlineLogoutPerformer =
        OnlineLogoutPerformer(
            scope.get<AccountingExchangeProvider>().service,
            scope.get<SettingsManager>(),
            scope.get<LastSignedUserFinder>(),
            scope.get<DeviceIdManager>()
        )
}
