/*
 * Loads each incoming user-to-user-group exchange file through LoadUserToUserGroupFromFileUseCase,
 * in the order the repository lists them. A file is deleted after its load succeeds. Loading stops
 * at the first failing file, and that failure becomes the result. Files loaded earlier have
 * already been removed, and the files after it stay unprocessed. None is returned when every file
 * loads or none exist.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUserToUserGroupFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetUserToUserGroupFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadUserToUserGroupFromFileUseCase: LoadUserToUserGroupFromFileUseCase,
) : UseCase<UseCase.None, GetUserToUserGroupFilesIfExistsAndLoadUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, UseCase.None> {
        val filesEither = fileRepository.getIncomingFilesByType(
            exchangeFileType = ExchangeFileType.USER_TO_USER_GROUP
        )
        // A new Left is built because the listing's success type differs from this method's result
        // type.
        if (filesEither is Either.Left) return Either.Left(filesEither.a)

        // The cast to Right is valid only because the Left branch returned just before.
        for (file in (filesEither as Either.Right).b) {
            val itemsLoaderEither = loadUserToUserGroupFromFileUseCase.run(
                LoadUserToUserGroupFromFileUseCase.Params(
                    progressListener = params.progressListener,
                    file = file
                )
            )

            // On failure the file is removed only when it came from FTP
            if (itemsLoaderEither is Either.Left) {
                if (params.isFromFtp) fileRepository.deleteFile(file)
                return itemsLoaderEither.a.toLeft()
            }
            // A successful load is the only path that reaches this unconditional delete.
            fileRepository.deleteFile(file)
        }

        return Either.Right(UseCase.None)
    }

    /**
     * isFromFtp is read only on the failure path.
     */
    class Params(val progressListener: MutableSharedFlow<LoadingProgress>, val isFromFtp: Boolean)
}
