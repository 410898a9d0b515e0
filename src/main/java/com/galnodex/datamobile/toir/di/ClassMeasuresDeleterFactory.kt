/*
 * Builds a ClassMeasuresDeleter around the ClassMeasureDbRepository resolved from the Koin scope.
 * The lambda ignores its ParametersHolder, so callers pass no parameters.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.ClassMeasureDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.ClassMeasuresDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val classMeasuresDeleterFactory: Scope.(ParametersHolder) -> ClassMeasuresDeleter =
    { ClassMeasuresDeleter(get<ClassMeasureDbRepository>()) }
