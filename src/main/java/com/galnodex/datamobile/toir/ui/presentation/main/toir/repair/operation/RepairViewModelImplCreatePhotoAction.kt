package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase

/**
 * Reads impl.createdImage at each call rather than at construction, so it saves whichever image is
 * current then.
 */
internal class RepairViewModelImplCreatePhotoAction(private val impl: RepairViewModelImpl) :
    () -> Either<Failure, UseCase.None> {
    override fun invoke(): Either<Failure, UseCase.None> {
        return impl.repairPhotoDbSaver.run(impl.createdImage)
    }
}
