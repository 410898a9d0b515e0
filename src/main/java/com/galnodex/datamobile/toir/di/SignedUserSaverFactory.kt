/*
 * Creates SignedUserSaver for Koin, giving it the SessionSettingsRepository resolved from the
 * scope; nothing from the call parameters is used.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.SessionSettingsRepository
import com.galnodex.datamobile.toir.domain.usecases.SignedUserSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SignedUserSaverFactory : (Scope, ParametersHolder) -> SignedUserSaver {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignedUserSaver {
        return SignedUserSaver(
            sessionSettingsRepository = scope.get<SessionSettingsRepository>()
        )
    }
}
