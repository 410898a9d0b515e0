/*
 * Builds an OperateLogsWithoutChecklistUnloader from the operate log repository and the general
 * OperateLogUnloader. The general unloader, and every dependency it pulls in, must be resolvable
 * in the same scope, or get throws here.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogsWithoutChecklistUnloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OperateLogsWithoutChecklistUnloaderFactory :
    Function2<Scope, ParametersHolder, OperateLogsWithoutChecklistUnloader> {
    override fun invoke(scope: Scope, params: ParametersHolder): OperateLogsWithoutChecklistUnloader =
        OperateLogsWithoutChecklistUnloader(
            scope.get<OperateLogDbRepository>(),
            scope.get<OperateLogUnloader>(),
        )
}
