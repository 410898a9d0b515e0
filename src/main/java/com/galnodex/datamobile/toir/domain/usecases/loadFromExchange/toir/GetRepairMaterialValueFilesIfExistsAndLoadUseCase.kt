/*
 * Lists the incoming repair material value files and loads each one through
 * LoadRepairMaterialValuesFromFileUseCase, which receives the progress flow itself; this use case
 * emits nothing of its own. The first file that fails to load stops the whole run, and its failure
 * is returned.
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
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairMaterialValuesFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetRepairMaterialValueFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadRepairMaterialValuesFromFileUseCase: LoadRepairMaterialValuesFromFileUseCase
) : UseCase<None, GetRepairMaterialValueFilesIfExistsAndLoadUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, None> {
        // A listing error is returned unchanged and no file is touched.
        fileRepository.getIncomingFilesByType(ExchangeFileType.REPAIR_MATERIAL_VALUE).fold(
            { return Either.Left(it) }) { files ->
            files.forEach { file ->
                loadRepairMaterialValuesFromFileUseCase.run(
                    LoadRepairMaterialValuesFromFileUseCase.Params(
                        params.progressListener, file
                    )
                ).fold({ error ->
                    if (params.isFromFtp)
                        fileRepository.deleteFile(file)
                    // This return leaves run, not just the lambda, so the remaining files are
                    // skipped. With three files where the second fails, the first is deleted, the
                    // second is deleted only if isFromFtp, and the third stays in place.
                    return error.toLeft()
                }) {
                    // The file is deleted only after its load succeeded.
                    fileRepository.deleteFile(file)
                }
            }
        }
        // Reached only when every file loaded, or when no files were found.
        return Either.Right(None)
    }

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean,
    )
}
