package com.galnodex.datamobile.toir.di

import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnterOperateTimeViewModelDefinition :
    Function2<Scope, ParametersHolder, EnterOperateTimeViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): EnterOperateTimeViewModel {
        // Four String parameters in fixed order: operate time id, unit id, unit status, date of
        // status. Because all share one type, a caller that swaps them still resolves without
        // error.
        val operateTimeId = params.elementAt<String>(0, String::class)
        val unitId = params.elementAt<String>(1, String::class)
        val unitStatus = params.elementAt<String>(2, String::class)
        val dateOfStatus = params.elementAt<String>(3, String::class)
        // The remaining dependencies come from the scope, and none are taken from params.
        return EnterOperateTimeViewModelImpl(
            operateTimeId = operateTimeId,
            unitId = unitId,
            unitStatus = unitStatus,
            dateOfStatus = dateOfStatus,
            prepareOperateData = scope.get(),
            photoCreator = scope.get(),
            operatePhotoDbSaver = scope.get(),
            getImages = scope.get(),
            getPreviews = scope.get(),
            downloadImagesByIdFromFtp = scope.get(),
            downloadImagesByIdFromYandexDisk = scope.get(),
            getMeasuresByClassId = scope.get(),
            saveOperateLog = scope.get(),
            storageRepository = scope.get(),
            settingsRepository = scope.get(),
            logger = scope.get()
        )
    }
}
