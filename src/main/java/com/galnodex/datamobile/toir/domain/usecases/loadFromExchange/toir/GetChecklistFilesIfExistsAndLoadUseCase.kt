/*
 * Loads each incoming checklist exchange file through LoadChecklistsFromFileUseCase in list order,
 * forwarding the caller's progress flow, and removes every file that loads successfully.
 * Processing stops at the first failure, which is passed back; finding no files at all still
 * yields None.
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
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadChecklistsFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetChecklistFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadChecklistsFromFileUseCase: LoadChecklistsFromFileUseCase
) : UseCase<None, GetChecklistFilesIfExistsAndLoadUseCase.Params>() {

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean
    )

    override suspend fun run(params: Params): Either<Failure, None> {

        /**
         * A failure to list the files is returned before any loading or deletion happens.
         */
        val files = when (val files = fileRepository.getIncomingFilesByType(ExchangeFileType.CHECKLIST)) {
            is Either.Left -> return Either.Left(files.a) // Return failure
            is Either.Right -> files.b
        }
        files.forEach { file ->
            when (val loadedDataFile =
                loadChecklistsFromFileUseCase.run(
                    LoadChecklistsFromFileUseCase.Params(params.progressListener, file))
            ) {
                is Either.Left -> {
                    // The failing file is deleted only for FTP sources; for other sources it is
                    // left in place.
                    if (params.isFromFtp) fileRepository.deleteFile(file) // Delete invalid incoming file
                    // Non-local return through the inline forEach: with files A, B, C and B
                    // failing, A is already deleted, B is deleted only when isFromFtp is true, and
                    // C is neither loaded nor deleted.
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
