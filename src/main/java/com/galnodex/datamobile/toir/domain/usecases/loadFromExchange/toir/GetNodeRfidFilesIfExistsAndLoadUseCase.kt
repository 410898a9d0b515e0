/*
 * Runs LoadNodeRfidsFromFileUseCase on every incoming node-RFID exchange file, one at a time in
 * listing order, removing each file after a successful load. A failed repository listing is
 * returned before any loading starts. Loading stops at the first failure, and files not yet
 * reached are left as they are. The failing file is removed only if Params.isFromFtp is true.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeRfidsFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetNodeRfidFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadNodeRfidsFromFileUseCase: LoadNodeRfidsFromFileUseCase
) : UseCase<None, GetNodeRfidFilesIfExistsAndLoadUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        // The return inside the Left branch exits run, so a listing error never reaches the
        // forEach below.
        fileRepository.getIncomingFilesByType(ExchangeFileType.NODE_RFID)
            .let { result ->
                when (result) {
                    is Either.Left -> return result.a.toLeft()
                    is Either.Right -> result.b
                }
            }.forEach {
                when (val result = loadNodeRfidsFromFileUseCase.run(
                    LoadNodeRfidsFromFileUseCase.Params(
                        params.progressListener,
                        it
                    )
                )) {
                    is Either.Left -> {
                        // When isFromFtp is false, the failing file is not deleted before the
                        // error is returned.
                        if (params.isFromFtp) {
                            fileRepository.deleteFile(it)
                        }
                        return result.a.toLeft()
                    }

                    is Either.Right -> {
                        // Successful files are removed as the loop goes, not all together at the
                        // end.
                        fileRepository.deleteFile(it)
                    }
                }
            }
        // Reached only when every listed file loaded, which includes an empty listing.
        return Either.Right(None)
    }

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean
    )
}
