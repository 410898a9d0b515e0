/*
 * Loads each incoming user exchange file in turn through LoadUsersFromFileUseCase, passing on the
 * caller's progress flow, and deletes every file that loads. The first load failure ends the run
 * and is returned; otherwise the result tells whether any file reported data.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.LoadUsersFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetUserFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadUsersFromFileUseCase: LoadUsersFromFileUseCase
) : UseCase<Boolean, GetUserFilesIfExistsAndLoadUseCase.Params>() {

    /**
     * isFromFtp decides whether a file that fails to load is deleted as well; progressListener
     * goes unchanged to each per-file load.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean
    )

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        /**
         * Stays false if no files are found, so an empty list gives Right(false).
         */
        var hasData = false

        val files = when (val files = fileRepository.getIncomingFilesByType(ExchangeFileType.USER)) {
            is Either.Left -> return Either.Left(files.a) // Return failure
            is Either.Right -> files.b
        }
        files.forEach { file ->
            when (val loadedDataFile =
                loadUsersFromFileUseCase.run(LoadUsersFromFileUseCase.Params(params.progressListener, file))) {
                is Either.Left -> {
                    if (params.isFromFtp) fileRepository.deleteFile(file) // Delete invalid incoming file
                    // This is a non-local return from run through the inline forEach, so later
                    // files are never tried: with three files and the second failing, the first is
                    // already deleted and the third is left untouched.
                    return loadedDataFile.a.toLeft()
                }

                is Either.Right -> {
                    fileRepository.deleteFile(file)
                    // Kept once set, so the result reflects whether any file had data,
                    // not only the last file loaded.
                    hasData = hasData || loadedDataFile.b
                }
            }
        }

        return hasData.toRight()
    }
}
