package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.OperateLogsByStatusFinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds the finder from the OperateLogDbRepository in scope; parameters
 * are never read.
 */
internal object OperateLogsByStatusFinderDefinition :
    Function2<Scope, ParametersHolder, OperateLogsByStatusFinder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OperateLogsByStatusFinder {
        return OperateLogsByStatusFinder(
            scope.get<OperateLogDbRepository>()
        )
    }
}
