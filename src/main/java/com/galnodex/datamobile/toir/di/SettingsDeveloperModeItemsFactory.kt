/*
 * Builds SettingsDeveloperModeItems for Koin, filling its four constructor arguments from the
 * scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.app.developerMode.SettingsDeveloperModeItems

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each scope.get() resolves by its parameter's type, in argument order, and any parameters passed
 * at injection are discarded.
 */
val SettingsDeveloperModeItemsFactory: (Scope, ParametersHolder) -> SettingsDeveloperModeItems =
    { scope: Scope, _: ParametersHolder ->
        SettingsDeveloperModeItems(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
