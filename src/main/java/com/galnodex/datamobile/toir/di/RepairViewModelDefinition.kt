package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition needing four positional String parameters: object ID, repair type ID, object
 * name and repair type name.
 */
internal object RepairViewModelDefinition : Function2<Scope, ParametersHolder, RepairViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RepairViewModel {
        // All four are Strings, so a misordered call still resolves. The mistake only shows up
        // later as wrong IDs or names.
        val inventoryObjectId: String = params.elementAt(0, String::class)
        val repairTypeId: String = params.elementAt(1, String::class)
        // The object name comes as parameter 2, the repair type name as parameter 3
        val inventoryObjectName: String = params.elementAt(2, String::class)
        val repairTypeName: String = params.elementAt(3, String::class)
        // Named arguments decouple the constructor order from the parameter order. The constructor
        // takes repairTypeName before objectName, the reverse of how they are read.
        return RepairViewModelImpl(
            inventoryObjectId = inventoryObjectId,
            repairTypeId = repairTypeId,
            repairTypeName = repairTypeName,
            objectName = inventoryObjectName,
            prepareRepairDataUseCase = scope.get(),
            repairDocFinder = scope.get(),
            getChecklistsByRepairTypeIdUseCase = scope.get(),
            getRepairMaterialLogsByRepairLogIdUseCase = scope.get(),
            deleteRepairChecklistsByRepairDocIdUseCase = scope.get(),
            photoCreator = scope.get(),
            photoDbSaver = scope.get(),
            getImagesUseCase = scope.get(),
            getPreviewsUseCase = scope.get(),
            downloadImagesByIdFromFtpUseCase = scope.get(),
            downloadImagesByIdFromYandexDiskUseCase = scope.get(),
            saveRepairDocAndLogUseCase = scope.get(),
            fileRepository = scope.get(),
            settingsManager = scope.get(),
            logger = scope.get(),
            sessionProvider = scope.get(),
            updateRepairDocStatusUseCase = scope.get(),
            repairMaterialLogUsedQtyUpdater = scope.get(),
            repairMaterialLogDeleter = scope.get()
        )
    }
}
