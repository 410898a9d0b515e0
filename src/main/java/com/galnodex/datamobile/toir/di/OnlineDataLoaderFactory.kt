/*
 * Koin definition that wires an OnlineDataLoader with the accounting service, a last-signed-user
 * finder, a device-id manager and a deleter plus remote loader for each synced data kind, from
 * checklist steps through checklist documents. Every argument comes from the Koin scope and the
 * ParametersHolder is unused, so the result depends only on what the scope holds. The remote
 * loader types built by the sibling factories here are among the types resolved.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.domain.usecases.loadData.OnlineDataLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnlineDataLoaderFactory: Function2<Scope, ParametersHolder, OnlineDataLoader> {
    /**
     * Resolution happens inside invoke, so each call looks up every dependency again. Whether
     * those lookups return shared or new instances depends on how each type is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnlineDataLoader {
        // Kotlin evaluates named arguments in the order they are written, so the thirty-nine scope
        // lookups run top to bottom. If any one definition is missing, Koin throws and no loader
        // is built.
        return OnlineDataLoader(
            accountingRemoteService = scope.get<AccountingExchangeProvider>().service,
            lastSignedUserFinder = scope.get(),
            deviceIdManager = scope.get(),
            checklistStepsDeleter = scope.get(),
            checklistStepsRemoteLoader = scope.get(),
            checklistsDeleter = scope.get(),
            checklistsRemoteLoader = scope.get(),
            classMeasuresDeleter = scope.get(),
            classMeasuresRemoteLoader = scope.get(),
            defectTypesDeleter = scope.get(),
            defectTypesRemoteLoader = scope.get(),
            materialsDeleter = scope.get(),
            materialsRemoteLoader = scope.get(),
            measuresDeleter = scope.get(),
            measuresRemoteLoader = scope.get(),
            nodeAttributesDeleter = scope.get(),
            nodeAttributesRemoteLoader = scope.get(),
            nodesDeleter = scope.get(),
            nodesRemoteLoader = scope.get(),
            repairMaterialValuesDeleter = scope.get(),
            repairMaterialValuesRemoteLoader = scope.get(),
            repairTypesDeleter = scope.get(),
            repairTypesRemoteLoader = scope.get(),
            unitAttributesDeleter = scope.get(),
            unitAttributesRemoteLoader = scope.get(),
            unitGroupsDeleter = scope.get(),
            unitGroupsRemoteLoader = scope.get(),
            unitsDeleter = scope.get(),
            unitsRemoteLoader = scope.get(),
            userGroupsDeleter = scope.get(),
            userGroupsRemoteLoader = scope.get(),
            usersDeleter = scope.get(),
            usersRemoteLoader = scope.get(),
            defectLogsDeleter = scope.get(),
            defectLogsRemoteLoader = scope.get(),
            repairDocsDeleter = scope.get(),
            repairDocsRemoteLoader = scope.get(),
            checklistDocsDeleter = scope.get(),
            checklistDocsRemoteLoader = scope.get()
        )
    }
}
