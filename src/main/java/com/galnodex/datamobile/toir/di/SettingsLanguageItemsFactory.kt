/*
 * Builds SettingsLanguageItems for Koin from two scoped dependencies plus the Android context.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.app.language.SettingsLanguageItems

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * androidContext() needs a context registered when Koin starts; without one, this lambda throws
 * instead of building the items.
 */
val SettingsLanguageItemsFactory: (Scope, ParametersHolder) -> SettingsLanguageItems =
    { scope: Scope, _: ParametersHolder ->
        SettingsLanguageItems(scope.get(), scope.get(), scope.androidContext())
    }
