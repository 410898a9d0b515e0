/*
 * Imports material barcode records from a CSV exchange file into the database and reports progress
 * as it goes. run asks the file repository for a flow of parsed lines and passes it to
 * processLines. A clear-and-load file line empties the table, after which saves become plain
 * inserts; otherwise saves upsert and deletes remove rows. Processing stops at the first failed
 * line, and that failure is returned after a final completed progress event. The counters and the
 * table-cleared flag are local variables shared by the flow's lambdas.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Either.Left
import com.galnodex.datamobile.toir.core.functional.Either.Right
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToMaterialBarcodeEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.MaterialBarcode
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialBarcodeDbRepository
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileOperationType
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile

class MaterialBarcodeFromFileLoader(
    private val fileRepository: FileRepository,
    private val materialBarcodeDbRepository: MaterialBarcodeDbRepository
) : SimpleUseCase {


    suspend fun run(
        progressListener: MutableSharedFlow<LoadingProgress>?,
        file: File
    ): Either<Failure, None> {

        val csvLineFlow = fileRepository.getCsvLineFlow(file, CsvToMaterialBarcodeEntityMapper())
        // If the file can't be opened or parsed, its failure is returned at once and no progress
        // event is emitted.
        return when (csvLineFlow) {
            is Left -> csvLineFlow.a.toLeft()
            is Right -> processLines(csvLineFlow.b, progressListener)
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<MaterialBarcode>>,
        progressListener: MutableSharedFlow<LoadingProgress>?
    ): Either<Failure, None> {

        // Holds the last Left seen, which is the first failure because collection ends there; it
        // stays Right when every line succeeds.
        var failure: Either<Failure, None> = None.toRight()
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // Set only by file operation lines: true once CLEAR_AND_LOAD has deleted all rows, false
        // after any other operation type.
        var isTableClear = false

        var loadingProgress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.MATERIAL_BARCODE,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false
        )

        // Announces a zero-count, in-process state before any line is read.
        progressListener?.emit(loadingProgress)

        csvLines.map {
            when (it) {
                is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(it.line).toLeft()
                is CsvLine.FileOperation -> executeFileOperation(it).map {
                    isTableClear = it
                    None
                }

                is CsvLine.ItemOperation -> {
                    // Once the table is empty, no stored row can match, so saves skip the update
                    // attempt; delete lines still go through insertOrDelete.
                    val result = if (isTableClear && it is CsvLine.ItemOperation.SaveItem) {
                        insertOnly(it)
                    } else
                        insertOrDelete(it)
                    // Each item line counts once, toward exactly one of the two counters.
                    if (result is Left) countOfNotLoaded++
                    if (result is Right) countOfLoaded++
                    result
                }
            }
        }.map {
            // Report progress on every tenth loaded item
            if (countOfLoaded % 10 == 0) progressListener?.emit(
                loadingProgress.copy(
                    loaded = countOfLoaded,
                    notLoaded = countOfNotLoaded
                )
            )
            // Captured before takeWhile drops the Left, so the failing line's error is still
            // returned after collection ends.
            if (it is Left) failure = it
            it
        }
            .takeWhile { it.isRight }
            .collect()

        // Emitted whether the flow ran out or was cut short by a failure, with the counts reached
        // so far.
        loadingProgress = loadingProgress.copy(
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = true
        )
        progressListener?.emit(loadingProgress)

        return failure
    }

    /**
     * The Boolean tells processLines whether the table is now known to be empty; a failed
     * deleteAll returns Left and ends the import.
     */
    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<MaterialBarcode>): Either<Failure, Boolean> {
        return when (fileOperation.type) {
            ExchangeFileOperationType.CLEAR_AND_LOAD -> {
                materialBarcodeDbRepository.deleteAll().map { true }
            }

            else -> false.toRight()
        }
    }

    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<MaterialBarcode>): Either<Failure, None> {
        return materialBarcodeDbRepository.insert(csvLine.item.toDbEntity()).map { None }
    }

    /**
     * Used for every delete line and for saves while the table has not been cleared, so a save may
     * replace an existing row.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<MaterialBarcode>): Either<Failure, None> {
        return when (csvLine) {
            is CsvLine.ItemOperation.SaveItem -> {
                materialBarcodeDbRepository.updateOrInsert(csvLine.item.toDbEntity())
            }

            is CsvLine.ItemOperation.DeleteItem -> {
                materialBarcodeDbRepository.delete(csvLine.item.toDbEntity())
            }
        }
    }
}
