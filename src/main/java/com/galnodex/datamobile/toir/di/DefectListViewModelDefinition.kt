/*
 * Builds the defect-log list view model for Koin. The object is a Function2 of scope and
 * parameters, so it can serve as a definition's factory. It takes one nullable checklist log ID
 * from the caller's parameters and resolves every other constructor argument from the same scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefectListViewModelDefinition : Function2<Scope, ParametersHolder, DefectListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectListViewModel {
        // The checklist log ID (null outside a checklist) must be passed as parameter 0. If no
        // parameter is given, resolving this view model fails.
        val checklistLogId = parameters.elementAt<String?>(0, String::class)
        // Each scope.get() infers its type from the named constructor parameter. A service missing
        // from the graph therefore only fails when this view model is created.
        return DefectListViewModelImpl(
            checklistLogId = checklistLogId,
            defectLogsByStatusFinder = scope.get(),
            checkAppLicenseAccessUseCase = scope.get(),
            defectLogsWithoutChecklistUnloader = scope.get(),
            defectLogUnloader = scope.get(),
            defectsWithoutChecklistDeleter = scope.get(),
            deleteDefectByIdUseCase = scope.get(),
            logger = scope.get(),
            unsyncedDefectPhotosGetter = scope.get(),
            defectPhotosUnloader = scope.get()
        )
    }
}
