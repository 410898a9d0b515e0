/*
 * Creates the defect registration view model from four positional, nullable String IDs given by
 * the caller and from services resolved in the scope. The IDs are read into locals first and then
 * passed by name, so the constructor's order does not have to match the parameter order.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterDefectViewModelDefinition :
    Function2<Scope, ParametersHolder, RegisterDefectViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RegisterDefectViewModel {
        // The order is unit ID, node ID, operation ID, then checklist log ID. Because all four
        // are Strings, a swapped call still resolves and only shows up as mixed-up data.
        val unitId: String? = params.elementAt(0, String::class)
        val nodeId: String? = params.elementAt(1, String::class)
        val operationId: String? = params.elementAt(2, String::class)
        val checklistLogId: String? = params.elementAt(3, String::class)
        // Besides the IDs, the constructor gets services for defect data, photo creation and
        // storage, images and previews, downloads from FTP and Yandex Disk, saving, defect types,
        // files, settings and logging. Each is looked up in the scope by its inferred type.
        return RegisterDefectViewModelImpl(
            unitId = unitId,
            nodeId = nodeId,
            operationId = operationId,
            checklistLogId = checklistLogId,
            prepareDefectDataUseCase = scope.get(),
            photoCreator = scope.get(),
            defectPhotoDbSaver = scope.get(),
            getImagesUseCase = scope.get(),
            getPreviewsUseCase = scope.get(),
            downloadImagesByIdFromFtpUseCase = scope.get(),
            downloadImagesByIdFromYandexDiskUseCase = scope.get(),
            saveDefectUseCase = scope.get(),
            getDefectTypesUseCase = scope.get(),
            fileRepository = scope.get(),
            settingsManager = scope.get(),
            logger = scope.get(),
        )
    }
}
