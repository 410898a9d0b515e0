package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has the shape of a Koin definition (Scope plus ParametersHolder), so this object can be
 * registered directly as the view model factory.
 */
internal object DefectListViewModelDefinition : Function2<Scope, ParametersHolder, DefectListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DefectListViewModel {
        // The inventory ID must be passed as parameter 0. If no parameter is given, resolving this
        // view model fails.
        val inventoryId = parameters.elementAt<String>(0, String::class)
        return DefectListViewModelImpl(
            inventoryId = inventoryId,
            defectLogsByStatusFinder = scope.get(),
            appLicenseAccessForUseCase = scope.get(),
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
