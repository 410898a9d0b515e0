/*
 * Supplies Koin with a DemoDataRepository backed by its implementation class.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.DemoDataRepository
import com.galnodex.datamobile.toir.data.repositories.DemoDataRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both scope.get() calls take their types from the constructor's parameters, and any parameters
 * passed at injection time are ignored.
 */
val DemoDataRepositoryFactory: (Scope, ParametersHolder) -> DemoDataRepository =
    { scope: Scope, _: ParametersHolder -> DemoDataRepositoryImpl(scope.get(), scope.get()) }
