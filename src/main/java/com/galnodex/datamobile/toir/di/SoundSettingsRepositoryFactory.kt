/*
 * Supplies Koin with a SoundSettingsRepository backed by its implementation and one scoped
 * dependency.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.SoundSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.SoundSettingsRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder argument is unused, so callers cannot override the dependency that
 * scope.get() fetches.
 */
val SoundSettingsRepositoryFactory: (Scope, ParametersHolder) -> SoundSettingsRepository =
    { scope: Scope, _: ParametersHolder -> SoundSettingsRepositoryImpl(scope.get()) }
