/*
 * Takes node attribute value files from the incoming exchange files and runs
 * LoadNodeAttributeValuesFromFileUseCase on each in sequence, sharing one progress flow across all
 * loads. Each loaded file is deleted, so a later run sees only what is left. The first Left from
 * the repository or from a load is returned immediately. Files after that point stay in place, and
 * isFromFtp controls whether the failing file itself is deleted.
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
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodeAttributeValuesFromFileUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

class GetNodeAttributeValueFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadNodeAttributeValuesFromFileUseCase: LoadNodeAttributeValuesFromFileUseCase,
) : UseCase<None, GetNodeAttributeValueFilesIfExistsAndLoadUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        return when (val result = fileRepository.getIncomingFilesByType(ExchangeFileType.NODE_ATTRIBUTE_VALUE)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> {
                // For example, with files A, B and C where B fails: A is loaded and deleted, B is
                // deleted only for FTP runs, and C is left alone.
                result.b.forEach { file ->
                    when(val loadResult = loadNodeAttributeValuesFromFileUseCase.run(
                        LoadNodeAttributeValuesFromFileUseCase.Params(params.progressListener, file))
                    ) {
                        is Either.Left -> {
                            if (params.isFromFtp) fileRepository.deleteFile(file)
                            // Returns from run, not only from the forEach lambda, because forEach
                            // is inline.
                            return loadResult.a.toLeft()
                        }
                        is Either.Right -> {}
                    }
                    fileRepository.deleteFile(file)
                }
                // Also returned when no files of this type exist.
                Either.Right(None)
            }
        }
    }

    /**
     * The progressListener is passed unchanged into every per-file load, and isFromFtp affects
     * only cleanup after a failure.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean,
    )
}
