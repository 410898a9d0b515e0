/*
 * Imports each incoming exchange file of the defect type. It asks the file repository for the
 * list, then passes each file in turn to the defect loader along with the caller's progress flow.
 * Each file is deleted from the repository once it has loaded. Processing stops at the first file
 * that fails, and that file is deleted only when the run is marked as coming from FTP.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Either.Left
import com.galnodex.datamobile.toir.core.functional.Either.Right
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadDefectsFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetDefectFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadDefectsFromFileUseCase: LoadDefectsFromFileUseCase
) : UseCase<None, GetDefectFilesIfExistsAndLoadUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        // A repository failure is returned unchanged before any file is loaded or deleted.
        val incomingFiles = when (val res = fileRepository.getIncomingFilesByType(ExchangeFileType.DEFECT)) {
            is Left -> return Left(res.a)
            is Right -> res.b
        }

        for (file in incomingFiles) {
            val loadRes =
                loadDefectsFromFileUseCase.run(LoadDefectsFromFileUseCase.Params(params.progressListener, file))
            when (loadRes) {
                is Left -> {
                    val failure = loadRes.a
                    // A failed file is kept unless isFromFtp is set. Either way the failure is
                    // returned at once, so files later in the list are not loaded.
                    if (params.isFromFtp)
                        fileRepository.deleteFile(file)
                    return failure.toLeft()
                }

                is Right -> {
                    loadRes.b
                    fileRepository.deleteFile(file)
                }
            }
        }

        // Reached when every file loaded, which includes the case where the list was empty.
        return Right(None)
    }

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean
    )
}
