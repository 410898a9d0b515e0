/*
 * Loads each incoming checklist document exchange file in turn through
 * LoadChecklistDocsFromFileUseCase, sharing the caller's progress flow, and deletes each file
 * after it loads. The first failure stops the loop and is returned; if every file loads, or none
 * exist, the result is None.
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
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistDocsFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetChecklistDocFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadChecklistDocsFromFileUseCase: LoadChecklistDocsFromFileUseCase
) : UseCase<None, GetChecklistDocFilesIfExistsAndLoadUseCase.Params>() {

    /**
     * isFromFtp controls whether a file that fails to load is deleted too; when it is false the
     * failing file is left in place.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean
    )

    override suspend fun run(params: Params): Either<Failure, None> {

        // Find incoming checklist document files
        val files = when (val files = fileRepository.getIncomingFilesByType(ExchangeFileType.CHECKLIST_DOC)) {
            is Either.Left -> return Either.Left(files.a) // Return failure
            is Either.Right -> files.b
        }
        /**
         * Files are handled in list order, one at a time, since each suspending load finishes
         * before the next one starts.
         */
        files.forEach { file ->
            when (val loadedDataFile =
                loadChecklistDocsFromFileUseCase.run(
                    LoadChecklistDocsFromFileUseCase.Params(params.progressListener, file))
            ) {
                is Either.Left -> {
                    if (params.isFromFtp) fileRepository.deleteFile(file) // Delete invalid incoming file
                    // Returns from run itself, not just the lambda, because forEach is inline;
                    // files earlier in the list have already been deleted.
                    return loadedDataFile.a.toLeft()
                }
                is Either.Right -> {
                    fileRepository.deleteFile(file) // Delete loaded incoming file
                }
            }
        }

        return None.toRight()
    }
}
