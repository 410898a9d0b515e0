/*
 * Deletes the stored network logs through the file repository and reports only success or failure.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.FileRepository

class NetworkLogsDeleter(
    private val fileRepository: FileRepository
) : SimpleUseCase {

    /**
     * Whatever the delete returns on success is replaced by None, and a Left passes through
     * untouched.
     */
    fun run(): Either<Failure, UseCase.None> =
        fileRepository.deleteNetworkLogs().map { UseCase.None }
}
