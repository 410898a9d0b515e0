/*
 * Builds a DefectsWithoutChecklistDeleter over the DefectLogDbRepository taken from the Koin
 * scope. Resolution fails at this call if no such repository is defined.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.DefectsWithoutChecklistDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val defectsWithoutChecklistDeleterFactory: Scope.(ParametersHolder) -> DefectsWithoutChecklistDeleter =
    { DefectsWithoutChecklistDeleter(get<DefectLogDbRepository>()) }
