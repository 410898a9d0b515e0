/*
 * Imports class-measure records from a CSV exchange file into the class-measure database table and
 * reports progress along the way. The file repository turns the file into a flow of parsed lines,
 * and processLines applies each line in order. A clear-and-load file operation empties the table,
 * after which saved items are inserted directly rather than through updateOrInsert. Processing
 * stops at the first failing line, and that failure becomes the result. Counters shared between
 * the flow stages feed the progress events.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToClassMeasureEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.ClassMeasure
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.ClassMeasureDbRepository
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

class LoadClassMeasuresFromFileUseCase(
    private val fileRepository: FileRepository,
    private val classMeasureDbRepository: ClassMeasureDbRepository
) :
    UseCase<None, LoadClassMeasuresFromFileUseCase.Params>() {

    /**
     * If the file cannot be turned into a line flow, that failure is returned unchanged and no
     * progress is emitted.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        return when (val csvLineFlow = fileRepository.getCsvLineFlow(params.file, CsvToClassMeasureEntityMapper())) {
            is Either.Left -> Either.Left(csvLineFlow.a)
            is Either.Right -> processLines(csvLineFlow.b, params.progressListener)
        }
    }

    private suspend fun processLines(
        csvLines: Flow<CsvLine<ClassMeasure>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        // These locals are captured and mutated by the flow lambdas, which all run sequentially
        // inside collect, so they need no synchronization.
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // This is set by each file-operation line. A later operation of another type resets it to
        // false.
        var isTableClear = false
        // This stays Right unless some line yields Left, which is stored here by the second map
        // stage.
        var result: Either<Failure, None> = Either.Right(None)

        // The initial event with zero counts is sent before any line is read.
        progressListener.emit(
            LoadingProgress.FileProgress.InProcess(
                ExchangeFileType.CLASS_MEASURE,
                countOfLoaded,
                countOfNotLoaded,
                false
            )
        )

        csvLines
            .map { csvLine ->
                when (csvLine) {
                    is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                    is CsvLine.FileOperation -> executeFileOperation(csvLine).map {
                        // The Boolean only controls the insert path. The line itself maps to None.
                        isTableClear = it
                        None
                    }

                    is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(csvLine.line).toLeft()
                    is CsvLine.ItemOperation -> {
                        // After the table was cleared, saved items can be inserted without an update lookup
                        val resultCurrentLine = if (isTableClear && csvLine is CsvLine.ItemOperation.SaveItem) {
                            insertOnly(csvLine)
                        } else {
                            insertOrDelete(csvLine)
                        }
                        // Only item lines change the counters. File-operation and malformed lines
                        // leave them untouched.
                        if (resultCurrentLine is Either.Left) countOfNotLoaded++
                        if (resultCurrentLine is Either.Right) countOfLoaded++
                        resultCurrentLine
                    }
                }
            }
            .map {
                // Report progress every 10 loaded items
                if (countOfLoaded % 10 == 0) {
                    // This also fires whenever the count is still a multiple of 10 after a
                    // non-counting line. For example, a file-operation line followed by ten saves
                    // emits at the file line (0) and again at the tenth save (10).
                    progressListener.emit(
                        LoadingProgress.FileProgress.InProcess(
                            ExchangeFileType.CLASS_MEASURE,
                            countOfLoaded,
                            countOfNotLoaded,
                            false
                        )
                    )
                }
                // This runs before takeWhile, so the failing element is recorded even though
                // takeWhile then stops the collection there.
                if (it is Either.Left) result = it
                it
            }
            .takeWhile { it.isRight }
            .collect()
        // The closing event carries the final counts and passes true in place of false. It is sent
        // for both successful and failed runs.
        progressListener.emit(
            LoadingProgress.FileProgress.InProcess(
                ExchangeFileType.CLASS_MEASURE,
                countOfLoaded,
                countOfNotLoaded,
                true
            )
        )
        return result
    }

    /**
     * Only CLEAR_AND_LOAD touches the database. A failing deleteAll returns Left, which ends the
     * import.
     */
    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<ClassMeasure>): Either<Failure, Boolean> {
        return if (fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD) {
            classMeasureDbRepository.deleteAll().map { true }
        } else {
            Either.Right(false)
        }
    }

    /**
     * This skips the existence lookup and relies on the table having just been emptied.
     */
    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<ClassMeasure>): Either<Failure, None> {
        return classMeasureDbRepository.insert(csvLine.item.toDbEntity())
            .map { None }
    }

    /**
     * A delete line is always routed here, even after a clear.
     */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<ClassMeasure>): Either<Failure, None> {
        return when (csvLine) {
            is CsvLine.ItemOperation.SaveItem -> classMeasureDbRepository.updateOrInsert(csvLine.item.toDbEntity()).map { None }
            is CsvLine.ItemOperation.DeleteItem -> classMeasureDbRepository.delete(csvLine.item.toDbEntity())
        }
    }

    /**
     * Progress events are emitted on this shared flow while the file is read.
     */
    class Params(val progressListener: MutableSharedFlow<LoadingProgress>, val file: File)
}
