/*
 * Builds the material selection view model for one repair document. The document ID comes from the
 * caller's parameters. The services for loading, finding by barcode, creating, updating and
 * deleting material logs, plus the logger, come from the scope.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectMaterialsViewModelDefinition :
    Function2<Scope, ParametersHolder, SelectMaterialsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectMaterialsViewModel {
        // The repair document ID arrives as one String at index 0.
        val repairDocId = parameters.elementAt<String>(0, String::class)
        // The ID is read as String rather than String?, unlike the IDs in the other definitions.
        // It is the only value this definition takes from the parameters.
        return SelectMaterialsViewModelImpl(
            repairDocId = repairDocId,
            repairMaterialDetailListByRepairDocLoader = scope.get(),
            materialListByBarcodeFinder = scope.get(),
            repairMaterialLogFinder = scope.get(),
            repairMaterialLogCreator = scope.get(),
            repairMaterialLogSelectedQtyUpdater = scope.get(),
            materialFromRepairDocDeleter = scope.get(),
            logger = scope.get()
        )
    }
}
