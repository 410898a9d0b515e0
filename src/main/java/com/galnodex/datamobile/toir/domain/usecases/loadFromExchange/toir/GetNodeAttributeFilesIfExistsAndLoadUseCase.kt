/*
 * Loads the node attribute files waiting in the exchange area, one by one, with
 * LoadNodeAttributesFromFileUseCase, and deletes each file after its load succeeds. Processing
 * stops at the first failure, which is returned to the caller. Files that loaded earlier in that
 * run are already deleted by then. The isFromFtp flag in Params decides only whether the failing
 * file is also deleted.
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
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeAttributesFromFileUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

class GetNodeAttributeFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadNodeAttributesFromFileUseCase: LoadNodeAttributesFromFileUseCase,
) : UseCase<None, GetNodeAttributeFilesIfExistsAndLoadUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        // A Left from the listing is passed straight through, and no file is loaded.
        return when (val result = fileRepository.getIncomingFilesByType(ExchangeFileType.NODE_ATTRIBUTE)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> {
                // With an empty list the loop does nothing and the result is Right(None).
                result.b.forEach { file ->
                    when(val loadResult = loadNodeAttributesFromFileUseCase.run(
                        LoadNodeAttributesFromFileUseCase.Params(params.progressListener, file))
                    ) {
                        is Either.Left -> {
                            if (params.isFromFtp) fileRepository.deleteFile(file)
                            // This is a non-local return from run, so files after the failing one
                            // in the list are neither loaded nor deleted.
                            return loadResult.a.toLeft()
                        }
                        is Either.Right -> {}
                    }
                    fileRepository.deleteFile(file)
                }
                // Success means every listed file loaded and was deleted.
                Either.Right(None)
            }
        }
    }

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean,
    )
}
