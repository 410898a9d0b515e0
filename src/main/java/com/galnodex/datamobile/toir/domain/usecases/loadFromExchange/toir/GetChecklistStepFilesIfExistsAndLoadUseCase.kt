/*
 * Loads all incoming checklist-step exchange files in the order the repository lists them, passing
 * each one with the caller's progress flow to LoadChecklistStepsFromFileUseCase. Each file that
 * loads is deleted. The first load failure stops the loop and is returned, and the failing file is
 * deleted only when isFromFtp is true.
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
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistStepsFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetChecklistStepFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadChecklistStepsFromFileUseCase: LoadChecklistStepsFromFileUseCase
) : UseCase<None, GetChecklistStepFilesIfExistsAndLoadUseCase.Params>() {

    /**
     * progressListener is only forwarded to the per-file loader.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean
    )

    override suspend fun run(params: Params): Either<Failure, None> {
        val incomingFilesResult = fileRepository.getIncomingFilesByType(ExchangeFileType.CHECKLIST_STEP)
        /**
         * If the repository cannot list the files, that failure is returned as is, before any file
         * is loaded.
         */
        if (incomingFilesResult is Either.Left) {
            return Either.Left(incomingFilesResult.a)
        }
        val incomingFiles = (incomingFilesResult as Either.Right).b
        for (file in incomingFiles) {
            val loadParams = LoadChecklistStepsFromFileUseCase.Params(params.progressListener, file)
            when (val result = loadChecklistStepsFromFileUseCase.run(loadParams)) {
                is Either.Left -> {
                    // Если файл синхронизирован по ftp удаляем при ошибке загрузки.
                    if (params.isFromFtp) fileRepository.deleteFile(file)
                    // Later files are not processed and stay on disk; with isFromFtp false, the
                    // failing file also remains.
                    return result.a.toLeft()
                }
                is Either.Right -> fileRepository.deleteFile(file) // Удаляем файл.
            }
        }
        /**
         * An empty file list also reaches this line, so having no files counts as success.
         */
        return None.toRight()
    }
}
