/*
 * Creates an OnlineLoginPerformer from the scope's accounting exchange service, DeviceIdManager
 * and SettingsManager.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.domain.usecases.OnlineLoginPerformer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnlineLoginPerformerFactory :
    Function2<Scope, ParametersHolder, OnlineLoginPerformer> {
    /**
     * Reads the provider's service property once here, so the performer receives the value
     * returned at that moment, not the provider itself.
     */
    override operator fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): OnlineLoginPerformer = OnlineLoginPerformer(
        factory.get<AccountingExchangeProvider>().service,
        factory.get<DeviceIdManager>(),
        factory.get<SettingsManager>()
    )
}
