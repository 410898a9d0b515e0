/*
 * Deletes a directory by passing it to FileRepository.deleteDirectory and returning that call's
 * Either unchanged, with a Boolean on success.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import java.io.File

class DeleteDirectoryUseCase(
    private val fileRepository: FileRepository
) : UseCase<Boolean, DeleteDirectoryUseCase.Params>() {

    /**
     * Params is a plain class, so two instances holding the same directory are not equal.
     */
    class Params(val directory: File)

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        return fileRepository.deleteDirectory(params.directory)
    }
}
