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
        // later as wrong IDs.
        val unitId: String? = params.elementAt(0, String::class)
        val nodeId: String? = params.elementAt(1, String::class)
        // The operation ID comes as parameter 2, the checklist log ID as parameter 3
        val operationId: String? = params.elementAt(2, String::class)
        val checklistLogId: String? = params.elementAt(3, String::class)
        // Named arguments decouple the constructor order from the parameter order. The constructor
        // takes checklistLogId before operationId, the reverse of how they are read.
        return RepairViewModelImpl(
            unitId = unitId,
            nodeId = nodeId,
            checklistLogId = checklistLogId,
            operationId = operationId,
            prepareRepairDataUseCase = scope.get(),
            repairDocFinder = scope.get(),
            getChecklistsByRepairTypeIdUseCase = scope.get(),
            getRepairMaterialLogsByRepairLogIdUseCase = scope.get(),
            deleteRepairChecklistsByRepairDocIdUseCase = scope.get(),
            photoCreator = scope.get(),
            repairPhotoDbSaver = scope.get(),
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
