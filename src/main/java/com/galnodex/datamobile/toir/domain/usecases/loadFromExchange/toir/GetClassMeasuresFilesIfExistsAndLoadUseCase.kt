/*
 * Reads incoming class-measure exchange files and loads each one through
 * LoadClassMeasuresFromFileUseCase, forwarding the caller's progress flow. Files are handled one
 * after another. A successful load deletes the file, while the first failure stops the loop and is
 * returned, with the failing file deleted only when isFromFtp is set.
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
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadClassMeasuresFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetClassMeasuresFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadClassMeasuresFromFileUseCase: LoadClassMeasuresFromFileUseCase
) : UseCase<None, GetClassMeasuresFilesIfExistsAndLoadUseCase.Params>() {

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean
    )

    override suspend fun run(params: Params): Either<Failure, None> {
        val incomingFilesResult = fileRepository.getIncomingFilesByType(ExchangeFileType.CLASS_MEASURE)
        /**
         * If the repository cannot list the files, its failure is returned unchanged.
         */
        if (incomingFilesResult is Either.Left) {
            return Either.Left(incomingFilesResult.a)
        }
        val incomingFiles = (incomingFilesResult as Either.Right).b
        for (file in incomingFiles) {
            val loadParams = LoadClassMeasuresFromFileUseCase.Params(params.progressListener, file)
            when (val result = loadClassMeasuresFromFileUseCase.run(loadParams)) {
                is Either.Left -> {
                    // Если файл синхронизирован по ftp удаляем при ошибке загрузки.
                    if (params.isFromFtp) fileRepository.deleteFile(file)
                    return result.a.toLeft()
                }
                is Either.Right -> fileRepository.deleteFile(file) // Удаляем файл.
            }
        }
        /**
         * This is also returned when no files were listed.
         */
        return Either.Right(None)
    }
}
