/*
 * Imports each incoming exchange file of the defect-type kind through the defect-type loader.
 * Files are handled in the order the repository lists them, and each load reports to the shared
 * progress flow passed in Params. A successfully loaded file is deleted before the next one
 * starts. The first failure ends the run and returns that failure, with the failing file removed
 * only for FTP runs.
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
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadDefectTypesFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetDefectTypeFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadDefectTypesFromFileUseCase: LoadDefectTypesFromFileUseCase
) : UseCase<None, GetDefectTypeFilesIfExistsAndLoadUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        // If the list cannot be obtained, the run ends here with the repository's failure and no
        // file is loaded or deleted.
        val incomingFiles = when (val res =
            fileRepository.getIncomingFilesByType(ExchangeFileType.DEFECT_TYPE)) {
            is Left -> return Left(res.a)
            is Right -> res.b
        }

        for (file in incomingFiles) {
            val loadRes =
                loadDefectTypesFromFileUseCase.run(
                    LoadDefectTypesFromFileUseCase.Params(
                        progressListener = params.progressListener,
                        file = file
                    )
                )
            when (loadRes) {
                is Left -> {
                    val failure = loadRes.a
                    // With isFromFtp false, the failing file is left where it was. With it true,
                    // the file is deleted before the failure is returned.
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

        // An empty file list also ends here as success.
        return Right(None)
    }

    /**
     * isFromFtp matters only on the failure path, because successfully loaded files are deleted in
     * every case.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean
    )
}
