package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto

/**
 * Success carries only UseCase.None. This unloader gets no progress flow, unlike the operate log
 * unloader.
 */
suspend fun OperateListViewModelImpl.unloadPhotos(photos: List<OperatePhoto>): Either<Failure, UseCase.None> =
    operatePhotosUnloader.run(
        photos
    )
