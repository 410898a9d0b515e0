/*
 * Loads every incoming user group exchange file through LoadUserGroupFromFileUseCase, one file at
 * a time in the order the repository lists them. Each file is deleted once its load succeeds. The
 * first load failure ends the run and is returned. Files loaded before it are already deleted, and
 * later files are not touched. An empty file list gives None straight away.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUserGroupFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetUserGroupFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadUserGroupFromFileUseCase: LoadUserGroupFromFileUseCase,
) : UseCase<UseCase.None, GetUserGroupFilesIfExistsAndLoadUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, UseCase.None> {
        val filesEither = fileRepository.getIncomingFilesByType(
            exchangeFileType = ExchangeFileType.USER_GROUP
        )
        // The listing failure is rewrapped because an Either holding a file list cannot be
        // returned as the None-typed result.
        if (filesEither is Either.Left) return Either.Left(filesEither.a)

        // This cast holds only because the Left case has already returned above.
        for (file in (filesEither as Either.Right).b) {
            val itemsLoaderEither = loadUserGroupFromFileUseCase.run(
                LoadUserGroupFromFileUseCase.Params(
                    progressListener = params.progressListener,
                    file = file
                )
            )

            // On failure the file is removed only when it came from FTP
            if (itemsLoaderEither is Either.Left) {
                if (params.isFromFtp) fileRepository.deleteFile(file)
                return itemsLoaderEither.a.toLeft()
            }
            // Reached only after this file loaded without error.
            fileRepository.deleteFile(file)
        }

        return Either.Right(UseCase.None)
    }

    /**
     * The same progressListener is passed to the load of every file.
     */
    class Params(val progressListener: MutableSharedFlow<LoadingProgress>, val isFromFtp: Boolean)
}
