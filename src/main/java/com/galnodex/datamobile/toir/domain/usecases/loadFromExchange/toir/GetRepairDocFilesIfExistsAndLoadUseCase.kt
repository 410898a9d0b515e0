/*
 * Finds the incoming repair-doc exchange files, loads each one through
 * LoadRepairDocsFromFileUseCase and reports progress on the flow passed in Params. A failure to
 * list the files ends the run at once with that failure. A file that fails to load is counted and
 * reported, and the loop goes on to the next file. Loaded files are deleted, while failed files
 * are deleted only when isFromFtp is set.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress.FileProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairDocsFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetRepairDocFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository, private val loadRepairDocsFromFileUseCase: LoadRepairDocsFromFileUseCase
) : UseCase<None, GetRepairDocFilesIfExistsAndLoadUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, None> {
        val fileType = ExchangeFileType.REPAIR_DOC
        // The Left branch returns from run itself, so a listing error ends the use case before any
        // progress is emitted.
        val filesToProcess = fileRepository.getIncomingFilesByType(fileType).fold(
            { error -> return Either.Left(error) },
            { files -> files }
        )
        var filesProcessed = 0
        var filesProcessedWithError = 0
        // The opening 0/0 event is only sent when there is at least one file, so an empty folder
        // produces no progress events at all.
        if (filesToProcess.isNotEmpty())
            params.progressListener.emit(
                FileProgress.InProcess(
                    fileType = fileType,
                    loaded = filesProcessed,
                    notLoaded = filesProcessedWithError,
                    isComplete = false
                )
            )
        filesToProcess.forEach { file ->
            loadRepairDocsFromFileUseCase.run(
                LoadRepairDocsFromFileUseCase.Params(
                    file
                )
            ).fold(
                { error ->
                    filesProcessedWithError += 1
                    // The counter is raised before the Failed event, but that event does not carry
                    // it; the next InProcess event shows the new notLoaded value.
                    params.progressListener.emit(
                        FileProgress.Failed(
                            fileType = fileType, failure = error
                        )
                    )
                    // Without FTP the failed file stays in place, so a later run will pick it up
                    // again.
                    if (params.isFromFtp)
                        fileRepository.deleteFile(file)
                }) {
                filesProcessed += 1
                params.progressListener.emit(
                    FileProgress.InProcess(
                        fileType = fileType,
                        loaded = filesProcessed,
                        notLoaded = filesProcessedWithError,
                        isComplete = false
                    )
                )
                // The file is deleted only after the progress event for it has been emitted.
                fileRepository.deleteFile(file)
            }
        }
        // Closing event with isComplete = true: for 3 files where the second fails, it carries
        // loaded = 2 and notLoaded = 1.
        if (filesToProcess.isNotEmpty())
            params.progressListener.emit(
                FileProgress.InProcess(
                    fileType = fileType,
                    loaded = filesProcessed,
                    notLoaded = filesProcessedWithError,
                    isComplete = true
                )
            )
        // Once listing succeeds the result is Right, even if every file failed to load.
        return None.toRight()
    }

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>, val isFromFtp: Boolean,
    )
}
