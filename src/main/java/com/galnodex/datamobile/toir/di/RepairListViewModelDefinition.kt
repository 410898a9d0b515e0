/*
 * Builds the repair-document list view model in the same shape as the defect list one. A single
 * nullable checklist log ID comes from the parameters, and every service comes from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepairListViewModelDefinition :
    Function2<Scope, ParametersHolder, RepairListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepairListViewModel {
        // The checklist log ID (null outside a checklist) must be passed as parameter 0. If no
        // parameter is given, resolving this view model fails.
        val checklistLogId = parameters.elementAt<String?>(0, String::class)
        // The services cover finding, unloading and deleting repair documents with and without a
        // checklist, license checks, logging, and getting and unloading photos not yet synced.
        // scope.get() resolves each one by the named parameter's type.
        return RepairListViewModelImpl(
            checklistLogId = checklistLogId,
            repairDocListFinder = scope.get(),
            checkAppLicenseAccessUseCase = scope.get(),
            repairDocsWithoutChecklistUnloader = scope.get(),
            repairDocUnloader = scope.get(),
            repairAllWithoutChecklistDocsDeleter = scope.get(),
            repairDocDeleter = scope.get(),
            logger = scope.get(),
            unsyncedRepairPhotosGetter = scope.get(),
            repairPhotosUnloader = scope.get(),
        )
    }
}
