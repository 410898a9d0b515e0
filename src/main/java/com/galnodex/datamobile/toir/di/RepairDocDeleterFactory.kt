/*
 * Builds a RepairDocDeleter from three repositories resolved in the Koin scope: the
 * RepairDocDbRepository, RepairLogDbRepository and RepairTaskDbRepository, passed in that
 * positional order. A missing definition for any of them makes this factory throw when it is
 * resolved.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairTaskDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val repairDocDeleterFactory: Scope.(ParametersHolder) -> RepairDocDeleter =
    {
        RepairDocDeleter(
            get<RepairDocDbRepository>(),
            get<RepairLogDbRepository>(),
            get<RepairTaskDbRepository>(),
        )
    }
