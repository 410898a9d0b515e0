/*
 * Builds a DefectTypesDeleter around the DefectTypeDbRepository resolved from the Koin scope. Any
 * injection parameters passed at lookup are ignored.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectTypeDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectTypesDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val defectTypesDeleterFactory: Scope.(ParametersHolder) -> DefectTypesDeleter =
    { DefectTypesDeleter(get<DefectTypeDbRepository>()) }
