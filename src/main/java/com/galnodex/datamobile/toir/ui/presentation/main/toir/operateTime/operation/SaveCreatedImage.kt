package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase

/**
 * [EnterOperateTimeViewModelImpl] Лямбда из createPhoto.
 * Сохранение созданной картинки в БД.
 */
internal class SaveCreatedImage(private val viewModel: EnterOperateTimeViewModelImpl) :
    () -> Either<Failure, UseCase.None> {
    /**
     * createdImage is read when invoked, not when built, so this saves whatever image the view
     * model holds at that moment.
     */
    override fun invoke(): Either<Failure, UseCase.None> {
        return viewModel.operatePhotoDbSaver.run(viewModel.createdImage)
    }
}
