/*
 * Supplies Koin with a SignInUserByBarcodePerformer built from the user repository, a
 * BarcodeFormatter and the session settings repository, all resolved from the caller's scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.UserDbRepository
import com.galnodex.datamobile.toir.data.repositories.settings.SessionSettingsRepository
import com.galnodex.datamobile.toir.domain.usecases.BarcodeFormatter
import com.galnodex.datamobile.toir.domain.usecases.SignInUserByBarcodePerformer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignInUserByBarcodePerformerFactory : Function2<Scope, ParametersHolder, SignInUserByBarcodePerformer> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignInUserByBarcodePerformer {
        // The order here differs from the barcode use cases: user repository first, formatter
        // second and session settings last, as this constructor expects.
        return SignInUserByBarcodePerformer(
            scope.get<UserDbRepository>(),
            scope.get<BarcodeFormatter>(),
            scope.get<SessionSettingsRepository>(),
        )
    }
}
