/*
 * Processes incoming checklist-to-step exchange files one by one through
 * LoadChecklistToStepsFromFileUseCase, sharing the caller's progress flow with every per-file
 * load. A file is removed once it loads. The loop ends at the first failed load and returns that
 * failure, removing the failed file only when isFromFtp is true.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistToStepsFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetChecklistToStepFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadChecklistToStepsFromFileUseCase: LoadChecklistToStepsFromFileUseCase
) : UseCase<None, GetChecklistToStepFilesIfExistsAndLoadUseCase.Params>() {

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean
    )

    override suspend fun run(params: Params): Either<Failure, None> {
        val incomingFilesResult = fileRepository.getIncomingFilesByType(ExchangeFileType.CHECKLIST_TO_STEP)
        /**
         * A failure to list the files is passed straight back, and no file is loaded or deleted.
         */
        if (incomingFilesResult is Either.Left) {
            return Either.Left(incomingFilesResult.a)
        }
        val incomingFiles = (incomingFilesResult as Either.Right).b
        for (file in incomingFiles) {
            val loadParams = LoadChecklistToStepsFromFileUseCase.Params(params.progressListener, file)
            // run is called directly, so each file loads in this coroutine and the next file
            // starts only after it finishes.
            when (val result = loadChecklistToStepsFromFileUseCase.run(loadParams)) {
                is Either.Left -> {
                    // Если файл синхронизирован по ftp удаляем при ошибке загрузки.
                    if (params.isFromFtp) fileRepository.deleteFile(file)
                    // The remaining files are not attempted and are left in place.
                    return result.a.toLeft()
                }
                is Either.Right -> fileRepository.deleteFile(file) // Удаляем файл.
            }
        }
        /**
         * An empty file list also ends here as success.
         */
        return None.toRight()
    }
}
