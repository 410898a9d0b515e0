/*
 * Loads each incoming unit-group exchange file through the unit-group loader, and deletes each
 * file after it loads. One shared progress flow is passed to every load. Processing stops at the
 * first failure, which is returned. A failing file is removed only when isFromFtp is set.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitGroupsFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetUnitGroupFilesIfExistsAndLoadUseCase constructor(
    private val fileRepository: FileRepository,
    private val loadUnitGroupsFromFileUseCase: LoadUnitGroupsFromFileUseCase
) : UseCase<UseCase.None, GetUnitGroupFilesIfExistsAndLoadUseCase.Params>() {

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean
    )

    override suspend fun run(params: Params): Either<Failure, UseCase.None> {
        /**
         * A failure to list unit-group files is passed straight back, and nothing is loaded.
         */
        val files = when (val incomingFiles = fileRepository.getIncomingFilesByType(ExchangeFileType.UNIT_GROUP)) {
            is Either.Left -> return Either.Left(incomingFiles.a)
            is Either.Right -> incomingFiles.b
        }
        files.forEach { file ->
            val loadUnitGroupsParams =
                LoadUnitGroupsFromFileUseCase.Params(params.progressListener, file)
            val loadOperation = loadUnitGroupsFromFileUseCase.run(loadUnitGroupsParams)

            when (loadOperation) {
                is Either.Left -> {
                    // A file that fails to load is deleted only for FTP-sourced runs. Otherwise it
                    // stays where it is.
                    if (params.isFromFtp) {
                        fileRepository.deleteFile(file)
                    }
                    // The non-local return exits run. Any later unit-group files in the list are
                    // neither loaded nor deleted.
                    return loadOperation.a.toLeft()
                }
                is Either.Right -> {
                    fileRepository.deleteFile(file)
                }
            }
        }
        /**
         * Success carries no value, so an empty listing and a full load both give the same result.
         */
        return Either.Right(UseCase.None)
    }
}
