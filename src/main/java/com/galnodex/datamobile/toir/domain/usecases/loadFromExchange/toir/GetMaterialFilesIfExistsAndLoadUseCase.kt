/*
 * Imports each incoming exchange file of the material type. It fetches the list from the file
 * repository, loads each file in turn through the material loader, and deletes each file after it
 * loads. The caller's progress flow is handed to every load. The first failed load stops the loop
 * and is returned, and the failing file is deleted only if isFromFtp is set.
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
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadMaterialsFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetMaterialFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadMaterialsFromFileUseCase: LoadMaterialsFromFileUseCase
) : UseCase<None, GetMaterialFilesIfExistsAndLoadUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        // A repository failure short-circuits the whole run.
        val incomingFiles = when (val res = fileRepository.getIncomingFilesByType(ExchangeFileType.MATERIAL)) {
            is Left -> return Left(res.a)
            is Right -> res.b
        }

        for (file in incomingFiles) {
            val loadRes =
                loadMaterialsFromFileUseCase.run(LoadMaterialsFromFileUseCase.Params(params.progressListener, file))
            when (loadRes) {
                is Left -> {
                    // Files after this one are never attempted, because the return below exits the
                    // loop.
                    val failure = loadRes.a
                    if (params.isFromFtp)
                        fileRepository.deleteFile(file)
                    return failure.toLeft()
                }

                is Right -> {
                    loadRes.b
                    // The file is removed only after its load succeeded, so a file loads at most
                    // once across runs unless deletion fails.
                    fileRepository.deleteFile(file)
                }
            }
        }

        // Success covers both an empty list and a list whose files all loaded.
        return Right(None)
    }

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean
    )
}
