/*
 * Deletes a file through the repository and turns its Boolean answer into success or failure, so a
 * deletion that reports false counts as an error.
 */
package com.galnodex.datamobile.toir.domain.usecases

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import java.io.File

/**
 * Удаление файла из файловой системы.
 */
class FileDeleter(
    private val fileRepository: FileRepository,
) : SimpleUseCase {

    fun run(file: File): Either<Failure, UseCase.None> {
        // Repository failures pass through unchanged; Right(false) becomes FileWasNotDeleted and
        // Right(true) becomes None.
        return when (val deleted = fileRepository.deleteFile(file)) {
            is Either.Left -> Either.Left(deleted.a)
            is Either.Right ->
                if (deleted.b) UseCase.None.toRight() else Failure.Feature.FileWasNotDeleted.toLeft()
        }
    }

}
