/*
 * Builds the operate-time entry view model for Koin. The caller supplies four positional ids.
 * Every other collaborator is resolved from the scope by the type of the matching constructor
 * parameter. Each invocation constructs a new instance.
 */
package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A singleton function object with the (Scope, ParametersHolder) shape, which lets a Koin module
 * use it directly as the definition for the view model interface.
 */
internal object EnterOperateTimeViewModelDefinition :
    Function2<Scope, ParametersHolder, EnterOperateTimeViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): EnterOperateTimeViewModel {
        // Four nullable String parameters in fixed order: unit id, node id, operation id,
        // checklist log id. Because all share one type, a caller that swaps them still resolves
        // without error.
        val unitId = params.elementAt<String?>(0, String::class)
        // The nullable type argument lets any of these ids arrive as null, and the view model gets
        // them unchanged.
        val nodeId = params.elementAt<String?>(1, String::class)
        val operationId = params.elementAt<String?>(2, String::class)
        val checklistLogId = params.elementAt<String?>(3, String::class)
        // Each bare scope.get() infers its type from the named constructor parameter, so retyping
        // a parameter changes which definition is looked up.
        return EnterOperateTimeViewModelImpl(
            unitId = unitId,
            nodeId = nodeId,
            operationId = operationId,
            checklistLogId = checklistLogId,
            prepareOperateDataUseCase = scope.get(),
            photoCreator = scope.get(),
            operatePhotoDbSaver = scope.get(),
            getImagesUseCase = scope.get(),
            getPreviewsUseCase = scope.get(),
            downloadImagesByIdFromFtpUseCase = scope.get(),
            downloadImagesByIdFromYandexDiskUseCase = scope.get(),
            getMeasuresByClassIdUseCase = scope.get(),
            saveOperateLogUseCase = scope.get(),
            fileRepository = scope.get(),
            settingsManager = scope.get(),
            logger = scope.get()
        )
    }
}
