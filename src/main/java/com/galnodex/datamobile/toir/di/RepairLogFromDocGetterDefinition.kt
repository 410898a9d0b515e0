package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.LastSignedUserFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairLogFromDocGetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LastSignedUserFinder is itself resolved from p1. If it is not registered, get throws before
 * construction.
 */
internal object RepairLogFromDocGetterDefinition :
    Function2<Scope, ParametersHolder, RepairLogFromDocGetter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RepairLogFromDocGetter {
        return RepairLogFromDocGetter(
            p1.get<LastSignedUserFinder>(),
            p1.get<RepairLogDbRepository>()
        )
    }
}
