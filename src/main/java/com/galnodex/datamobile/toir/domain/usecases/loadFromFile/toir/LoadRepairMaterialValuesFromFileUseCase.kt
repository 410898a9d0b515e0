/*
 * Loads repair material values from a CSV file into the database while reporting progress. run
 * asks the file repository for a flow of parsed lines and returns its failure if that fails;
 * otherwise processLines consumes the flow one line at a time. A file-operation line decides
 * whether the table is cleared first. After a clear, save lines become plain inserts; otherwise
 * saves are upserts and deletes remove rows. Progress goes to the caller's shared flow at the
 * start, during loading and once at the end with isComplete set, and the first Left stops the load
 * and becomes the result.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToRepairMaterialValueEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialValue
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialValueDbRepository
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

class LoadRepairMaterialValuesFromFileUseCase(
    private val fileRepository: FileRepository,
    private val repairMaterialValueDbRepository: RepairMaterialValueDbRepository
) : UseCase<UseCase.None, LoadRepairMaterialValuesFromFileUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        // A Left here means the flow could not be produced, so no progress is emitted at all.
        return when (val csvLineFlow = fileRepository.getCsvLineFlow(params.file, CsvToRepairMaterialValueEntityMapper())) {
            is Either.Left -> Either.Left(csvLineFlow.a)
            is Either.Right -> processLines(csvLineFlow.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<RepairMaterialValue>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        // Stays Right(None) unless a Left reaches the second map, and then it holds that first
        // Left.
        var result: Either<Failure, None> = Either.Right(None)
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        val initialProgress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.REPAIR_MATERIAL_VALUE,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false
        )
        // A file-operation line sets this and later item lines read it. Any save line that comes
        // before the operation line is still sent to updateOrInsert.
        var isTableClear = false
        progressListener.emit(initialProgress)

        csvLines
            .map {
                when (it) {
                    is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                    is CsvLine.FileOperation -> {
                        // Only a Right updates isTableClear. A failed deleteAll passes on as a
                        // Left and ends the load.
                        executeFileOperation(it)
                            .also { res -> if (res is Either.Right) isTableClear = res.b }
                            .map { None }
                    }

                    is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(it.line).toLeft()
                    is CsvLine.ItemOperation -> {
                        (if (isTableClear && it is CsvLine.ItemOperation.SaveItem) insertOnly(it)
                        else insertOrDelete(it))
                            .also { res ->
                                if (res is Either.Left) countOfNotLoaded++
                                if (res is Either.Right) countOfLoaded++
                            }
                    }
                }
            }
            .map {
                // Report progress every 10 loaded items
                if (countOfLoaded % 10 == 0) {
                    // The check looks at countOfLoaded alone, so it also fires for lines that load
                    // nothing while the count sits on a multiple of ten. For example, it fires at
                    // 0 before the first load, and again for a failing line after 10 loads.
                    progressListener.emit(
                        initialProgress.copy(
                            loaded = countOfLoaded,
                            notLoaded = countOfNotLoaded
                        )
                    )
                }
                // takeWhile stops at this Left, so no later lines are read or written.
                if (it is Either.Left) result = it
                it
            }
            .takeWhile { it.isRight }
            .collect()

        // Runs after collection ends, whether it stopped on a Left or reached the end of the flow.
        progressListener.emit(
            initialProgress.copy(
                loaded = countOfLoaded,
                notLoaded = countOfNotLoaded,
                isComplete = true
            )
        )
        return result
    }

    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<RepairMaterialValue>):
            Either<Failure, Boolean> {
        // Only CLEAR_AND_LOAD deletes rows. Any other type returns Right(false) and leaves the
        // table untouched.
        val isTableClear = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD
        if (isTableClear) {
            return when (val deleteResult = repairMaterialValueDbRepository.deleteAll()) {
                is Either.Left -> Either.Left(deleteResult.a)
                is Either.Right -> Either.Right(isTableClear)
            }
        }
        return Either.Right(isTableClear)
    }

    /**
     * Called only after the table was cleared, so there is no existing row to update.
     */
    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<RepairMaterialValue>): Either<Failure, None> =
        when (val insertResult = repairMaterialValueDbRepository.insert(csvLine.item.toDbEntity())) {
            is Either.Left -> Either.Left(insertResult.a)
            is Either.Right -> Either.Right(None)
        }

    /**
     * Default path: a delete removes the row, and a save uses updateOrInsert because the row may
     * already exist.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<RepairMaterialValue>): Either<Failure, None> =
        when (csvLine) {
            is CsvLine.ItemOperation.DeleteItem ->
                repairMaterialValueDbRepository.delete(csvLine.item.toDbEntity())

            is CsvLine.ItemOperation.SaveItem ->
                repairMaterialValueDbRepository.updateOrInsert(csvLine.item.toDbEntity())

        }



    /**
     * The file is the CSV source, and progressListener receives every LoadingProgress update
     * emitted during the load.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File
    )
}
