/*
 * Imports incoming node exchange files one by one through LoadNodesFromFileUseCase, deleting each
 * after it loads, and reports whether any files were listed. A listing failure is returned at
 * once. The first load failure stops processing and leaves the remaining files untouched. The
 * failing file is deleted only when isFromRemoteExchange is true.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadNodesFromFileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow

class GetNodeFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadNodesFromFileUseCase: LoadNodesFromFileUseCase
) : UseCase<Boolean, GetNodeFilesIfExistsAndLoadUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        // The listing is kept in a val because the final result depends on its size. A Left here
        // returns from run directly.
        val files = fileRepository.getIncomingFilesByType(ExchangeFileType.NODE)
            .let { result ->
                when (result) {
                    is Either.Left -> return result.a.toLeft()
                    is Either.Right -> result.b
                }
            }
        files.forEach {
            when (val result = loadNodesFromFileUseCase.run(
                LoadNodesFromFileUseCase.Params(
                    params.progressListener,
                    it
                )
            )) {
                is Either.Left -> {
                    // For a local exchange the failing file stays where it is. Either way, its
                    // failure becomes run's result.
                    if (params.isFromRemoteExchange) {
                        fileRepository.deleteFile(it)
                    }
                    return result.a.toLeft()
                }

                is Either.Right -> {
                    // Deleted before the next file is tried, so an error further on does not bring
                    // this file back.
                    fileRepository.deleteFile(it)
                }
            }
        }
        // True when there were node files to load
        return files.isNotEmpty().toRight()
    }

    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromRemoteExchange: Boolean
    )
}
