/*
 * Supplies Koin with a RemapButtonsSettingsRepository built from one dependency resolved in the
 * calling scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.RemapButtonsSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.RemapButtonsSettingsRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * scope.get() takes its type from the constructor parameter, and Koin throws when no definition
 * matches that type.
 */
val RemapButtonsSettingsRepositoryFactory: (Scope, ParametersHolder) -> RemapButtonsSettingsRepository =
    { scope: Scope, _: ParametersHolder -> RemapButtonsSettingsRepositoryImpl(scope.get()) }
