/*
 * Supplies a RepairToUserGroupDbRepository, from the usergroup package, built over the
 * DmToirDatabase resolved through the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.RepairToUserGroupDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.usergroup.RepairToUserGroupDbRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairToUserGroupDbRepositoryDefinition : (Scope, ParametersHolder) -> RepairToUserGroupDbRepository {
    /**
     * Injection parameters are ignored here. A missing DmToirDatabase binding makes scope.get
     * fail, so no repository is produced.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RepairToUserGroupDbRepository = RepairToUserGroupDbRepositoryImpl(scope.get<DmToirDatabase>())
}
