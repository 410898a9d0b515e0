/*
 * Builds an OperateLogsWithoutChecklistDeleter over the OperateLogDbRepository from the Koin
 * scope. Resolution throws at this point if that repository has no definition in the graph.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.toir.OperateLogsWithoutChecklistDeleter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val operateLogsWithoutChecklistDeleterFactory: Scope.(ParametersHolder) -> OperateLogsWithoutChecklistDeleter =
    { OperateLogsWithoutChecklistDeleter(get<OperateLogDbRepository>()) }
