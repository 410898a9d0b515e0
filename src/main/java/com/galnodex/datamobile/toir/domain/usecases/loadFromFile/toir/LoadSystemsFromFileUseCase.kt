/*
 * Reads a system exchange file as a flow of CSV lines and, for each update line, rewrites a local
 * record id to its outside id in the defect, repair or operate log tables and in the matching
 * photos. run gets the flow from the file repository and passes it to processLines. processLines
 * counts update lines, emits progress to the caller's shared flow, stops at the first failed
 * update and always finishes with a completed progress event. updateItem picks the log repository
 * and photo source by item type and returns a single success or failure.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairLogDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.entities.toir.SystemCsvLine
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.SystemItemType
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile

class LoadSystemsFromFileUseCase(
    private val fileRepository: FileRepository,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val repairLogDbRepository: RepairLogDbRepository,
    private val operateLogDbRepository: OperateLogDbRepository,
) : UseCase<None, LoadSystemsFromFileUseCase.Params>() {

    /**
     * The progress flow receives every progress event for the file, and file is the CSV source
     * read by the file repository.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File
    )

    /**
     * If the file cannot be read, its failure is returned as is and no progress is emitted.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        return when (val eitherCsvData = fileRepository.getSystemCsvLineFlow(params.file)) {
            is Either.Left -> Either.Left(eitherCsvData.a)
            is Either.Right -> processLines(eitherCsvData.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        csvLines: Flow<SystemCsvLine>,
        progressListener: MutableSharedFlow<LoadingProgress>,
    ): Either<Failure, None> {

        // Counts only UpdateItem lines, and each is counted before its update runs, so a failing
        // line is included in the count. notLoaded is never raised above zero here.
        var countOfUpdated = 0
        // Holds the last Left seen, which is the first because the flow stops there. It stays
        // Right(None) when every update succeeds or the file has no lines.
        var result : Either<Failure, None> = Either.Right(None)
        val initialProgress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.SYSTEM,
            loaded = countOfUpdated,
            notLoaded = 0,
            isComplete = false
        )
        progressListener.emit(initialProgress)
        // ErrorItem lines become Right(None), so they are skipped without being counted and
        // without stopping the flow.
        csvLines.map {
            when(it) {
                is SystemCsvLine.ErrorItem -> Either.Right(None)
                is SystemCsvLine.UpdateItem -> {
                    countOfUpdated++
                    updateItem(it)
                }
            }
        }.map {
            // Progress is throttled to counts that are multiples of ten. Error lines do not change
            // the count, so with 10 updates followed by an error line, loaded = 10 is emitted
            // twice, and error lines before any update emit loaded = 0.
            if(countOfUpdated % 10 == 0) {
                progressListener.emit(
                    initialProgress.copy(loaded = countOfUpdated)
                )
            }
            when(it) {
                is Either.Left -> {
                    result = it
                    it
                }
                else -> it
            }
        }.takeWhile {
            // Stop at the first failed update
            it.isRight
        }.collect()

        // Runs after a failure too, so listeners always get isComplete = true with the count
        // reached when the flow stopped.
        progressListener.emit(
            initialProgress.copy(loaded = countOfUpdated, isComplete = true)
        )

        return result
    }

    private fun updateItem(itemToUpdate: SystemCsvLine.UpdateItem) : Either<Failure, None> {
        return when(itemToUpdate.itemType) {
            SystemItemType.DEFECT -> {
                val defectLoaded = defectLogDbRepository.updateId(
                    itemToUpdate.id,
                    itemToUpdate.outId
                ).map { None }
                // Repair logs are relinked to the new defect id only after the defect's own id
                // update succeeded. The photo update runs either way; this branch returns the
                // defect failure if there was one, otherwise the photo result.
                if (defectLoaded is Either.Right) {
                    // Its result is not checked, so this branch's outcome depends only on the
                    // defect and photo updates.
                    repairLogDbRepository.updateDefectIds(itemToUpdate.id, itemToUpdate.outId)
                }
                val photosLoaded = fileRepository.updatePhotosId(
                    itemToUpdate.id,
                    itemToUpdate.outId,
                    ExchangeItemSource.OperationItem.ToirDefectLog
                ).map { None }
                if (defectLoaded is Either.Left) defectLoaded else photosLoaded
            }
            // The photo ids are updated even when the repair log id update fails. The repair
            // failure takes precedence, otherwise the photo result is returned.
            SystemItemType.REPAIR -> {
                val repairLoaded = repairLogDbRepository.updateId(
                    itemToUpdate.id,
                    itemToUpdate.outId
                ).map { None }
                val photosLoaded = fileRepository.updatePhotosId(
                    itemToUpdate.id,
                    itemToUpdate.outId,
                    ExchangeItemSource.OperationItem.ToirRepairLog
                ).map { None }
                if (repairLoaded is Either.Left) repairLoaded else photosLoaded
            }
            // Follows the same order and precedence as the repair branch, using the operate log
            // table and its photo source.
            SystemItemType.OPERATE -> {
                val operateLoaded = operateLogDbRepository.updateId(
                    itemToUpdate.id,
                    itemToUpdate.outId
                ).map { None }
                val photosLoaded = fileRepository.updatePhotosId(
                    itemToUpdate.id,
                    itemToUpdate.outId,
                    ExchangeItemSource.OperationItem.ToirOperateLog
                ).map { None }
                if (operateLoaded is Either.Left) operateLoaded else photosLoaded
            }
        }
    }
}
