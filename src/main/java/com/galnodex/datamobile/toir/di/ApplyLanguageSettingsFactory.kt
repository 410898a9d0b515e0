/*
 * Builds an ApplyLanguageSettingsBySharedPrefsIfNeedUseCase for Koin through its no-argument
 * constructor. It ignores both the scope and the parameters, so each call returns a new instance.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.domain.usecases.ApplyLanguageSettingsBySharedPrefsIfNeedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplyLanguageSettingsFactory: Function2<Scope, ParametersHolder, ApplyLanguageSettingsBySharedPrefsIfNeedUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApplyLanguageSettingsBySharedPrefsIfNeedUseCase {
        return ApplyLanguageSettingsBySharedPrefsIfNeedUseCase()
    }
}
