/*
 * Loads every incoming unit exchange file in turn through the unit file loader, and deletes each
 * file once it has loaded. One progress flow is shared by every load. The first file that fails to
 * load ends the run with its failure. The result tells whether any file was found.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitsFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetUnitFilesIfExistsAndLoadUseCase constructor(
    private val fileRepository: FileRepository,
    private val loadUnitsFromFileUseCase: LoadUnitsFromFileUseCase
) : UseCase<Boolean, GetUnitFilesIfExistsAndLoadUseCase.Params>() {

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromRemoteExchange: Boolean
    )

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        /**
         * If listing the files fails, that failure is returned before any file is touched.
         */
        val files = when (val incomingFiles = fileRepository.getIncomingFilesByType(ExchangeFileType.UNIT)) {
            is Either.Left -> return Either.Left(incomingFiles.a)
            is Either.Right -> incomingFiles.b
        }
        files.forEach { file ->
            val loadUnitsParams =
                LoadUnitsFromFileUseCase.Params(params.progressListener, file)
            val loadOperation = loadUnitsFromFileUseCase.run(loadUnitsParams)

            when (loadOperation) {
                is Either.Left -> {
                    // If request from remote exchange - delete the problem file
                    if (params.isFromRemoteExchange) {
                        // When the request is not from remote exchange, the failing file is kept
                        // in place.
                        fileRepository.deleteFile(file)
                    }
                    // This return leaves run itself, because forEach is inline. Files after the
                    // failing one are neither loaded nor deleted.
                    return loadOperation.a.toLeft()
                }

                is Either.Right -> {
                    // A file is deleted only after a successful load, so a file that loaded is
                    // never loaded again.
                    fileRepository.deleteFile(file)
                }
            }
        }
        /**
         * Every file has loaded by this point. The result is true when at least one file existed,
         * and Right(false) when the listing was empty.
         */
        return files.isNotEmpty().toRight()
    }

}
