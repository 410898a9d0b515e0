/*
 * Imports every incoming measure exchange file through LoadMeasuresFromFileUseCase, one at a time
 * in the order the repository lists them, and deletes each file after it loads. A failure from the
 * repository, or the first failed load, ends the run as Left, and later files stay unprocessed.
 * Params carries the progress flow passed to each load and a flag that decides whether a failed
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
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadMeasuresFromFileUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

class GetMeasureFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadMeasuresFromFileUseCase: LoadMeasuresFromFileUseCase,
) : UseCase<None, GetMeasureFilesIfExistsAndLoadUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        return when (val result = fileRepository.getIncomingFilesByType(ExchangeFileType.MEASURE)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> {
                result.b.forEach { file ->
                    when(val loadResult = loadMeasuresFromFileUseCase.run(
                        LoadMeasuresFromFileUseCase.Params(params.progressListener, file))
                    ) {
                        is Either.Left -> {
                            // A file that failed to load is removed only when isFromFtp is true;
                            // otherwise it stays in the incoming files.
                            if (params.isFromFtp) fileRepository.deleteFile(file)
                            // forEach is inline, so this return leaves run itself, not just the
                            // lambda. Files before this one are already deleted.
                            return loadResult.a.toLeft()
                        }
                        is Either.Right -> {}
                    }
                    // Reached only after a successful load, so a file is never deleted before its
                    // data has been taken in.
                    fileRepository.deleteFile(file)
                }
                Either.Right(None)
            }
        }
    }

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean,
    )
}
