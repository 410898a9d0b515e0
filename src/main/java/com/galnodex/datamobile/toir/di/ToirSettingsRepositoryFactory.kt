/*
 * Supplies Koin with a ToirSettingsRepository backed by its implementation and one scoped
 * dependency.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.settings.ToirSettingsRepository
import com.galnodex.datamobile.toir.data.repositories.settings.ToirSettingsRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The dependency is resolved only when Koin invokes the lambda, so its definition must be
 * registered by then.
 */
val ToirSettingsRepositoryFactory: (Scope, ParametersHolder) -> ToirSettingsRepository =
    { scope: Scope, _: ParametersHolder -> ToirSettingsRepositoryImpl(scope.get()) }
