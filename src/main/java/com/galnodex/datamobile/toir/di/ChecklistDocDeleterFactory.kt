/*
 * Builds a ChecklistDocDeleter from the current Koin scope. It resolves the
 * ChecklistDocDbRepository and the ChecklistLogDbRepository there and passes them in that
 * positional order. The ParametersHolder argument goes unused.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.ChecklistDocDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val checklistDocDeleterFactory: Scope.(ParametersHolder) -> ChecklistDocDeleter =
    {
        ChecklistDocDeleter(
            get<ChecklistDocDbRepository>(),
            get<ChecklistLogDbRepository>(),
        )
    }
