/*
 * Loads each incoming node-barcode exchange file in listing order through
 * LoadNodeBarcodesFromFileUseCase and deletes the file once it has loaded. If the repository
 * listing fails, run returns that failure before any file is touched. The first file that fails to
 * load stops the loop, so the files after it stay in place. The failed file itself is deleted only
 * when Params.isFromFtp is set.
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
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeBarcodesFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetNodeBarcodeFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadNodeBarcodesFromFileUseCase: LoadNodeBarcodesFromFileUseCase
) : UseCase<None, GetNodeBarcodeFilesIfExistsAndLoadUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        // The Left branch returns from run itself, not just from the let lambda, so forEach only
        // ever gets the listed files.
        fileRepository.getIncomingFilesByType(ExchangeFileType.NODE_BARCODE)
            .let { result ->
                when (result) {
                    is Either.Left -> return result.a.toLeft()
                    is Either.Right -> result.b
                }
            }.forEach {
                when (val result = loadNodeBarcodesFromFileUseCase.run(
                    LoadNodeBarcodesFromFileUseCase.Params(
                        params.progressListener,
                        it
                    )
                )) {
                    is Either.Left -> {
                        // With isFromFtp false, the failed file is kept and only its failure is
                        // reported.
                        if (params.isFromFtp) {
                            fileRepository.deleteFile(it)
                        }
                        return result.a.toLeft()
                    }

                    is Either.Right -> {
                        // Each file is deleted right after its own load. If a later file fails,
                        // the earlier ones are already gone.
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
