/*
 * Loads unit barcodes from a CSV file into the barcode table and reports progress to a shared
 * flow. run asks the file repository for a flow of parsed lines, and processLines consumes it line
 * by line. A file-operation line may clear the table first. That sets a flag so later save lines
 * are inserted without a lookup, while other item lines go through insertOrDelete. Processing
 * stops at the first failed line, and that failure becomes the result.
 */
package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToUnitBarcodeEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.UnitBarcode
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.UnitBarcodeDbRepository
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

/** UseCase для загрузки штрихкодов ТМЦ из файлов. */
class LoadUnitBarcodesFromFileUseCase(
        private val fileRepository: FileRepository,
        private val unitBarcodeDbRepository: UnitBarcodeDbRepository
) : UseCase<None, LoadUnitBarcodesFromFileUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, None> {
        // If the file cannot be opened or parsed into a flow, the failure is returned as is and no
        // progress is emitted.
        return when (val csvLineFlow = fileRepository.getCsvLineFlow(params.file, CsvToUnitBarcodeEntityMapper())) {
            is Either.Left -> Either.Left(csvLineFlow.a)
            is Either.Right -> processLines(csvLineFlow.b, params.progressListener)
        }
    }

    /** Обработка данных из файла и проброс их в прогресс. */
    private suspend fun processLines(csvLines: Flow<CsvLine<UnitBarcode>>, progressListener: MutableSharedFlow<LoadingProgress>): Either<Failure, None> {
        // The result starts as success, so a file with no lines returns Right(None) after the
        // start and finish progress events.
        var result: Either<Failure, None> = Either.Right(None)
        // Only item lines change the counters; file-operation and wrong lines count as neither
        // loaded nor not loaded.
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // This flag is overwritten by every successful file-operation line and stays false until
        // one with CLEAR_AND_LOAD is seen.
        var isTableClear = false

        progressListener.emit(LoadingProgress.FileProgress.InProcess(ExchangeFileType.UNIT_BARCODE, countOfLoaded, countOfNotLoaded, false))

        csvLines
                .map { line: CsvLine<UnitBarcode> ->
                    when (line) {
                        is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                        is CsvLine.FileOperation -> executeFileOperation(line).also { if (it is Either.Right) isTableClear = it.b }.map { None }
                        is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(line.line).toLeft()
                        is CsvLine.ItemOperation -> {
                            (if (isTableClear && line is CsvLine.ItemOperation.SaveItem) insertOnly(line)
                            else insertOrDelete(line))
                                    .also { if (it.isLeft) countOfNotLoaded++ }
                                    .also { if (it.isRight) countOfLoaded++ }

                        }
                    }
                }
                .map {
                    // A progress event is sent when countOfLoaded is a multiple of 10, including
                    // 0. For example, after the tenth successful item it is sent with 10, and it
                    // is sent again for each following line that leaves the count at 10.
                    if (countOfLoaded%10==0) progressListener.emit(LoadingProgress.FileProgress.InProcess(ExchangeFileType.UNIT_BARCODE, countOfLoaded, countOfNotLoaded, false))
                    // Only the first failure is kept, because takeWhile below ends collection
                    // right after a Left passes through here.
                    if (it.isLeft) result = it
                    it
                }
                .takeWhile { it.isRight }
                .collect()

        // The final event has its finished flag set, and it is sent whether the flow ended
        // normally or stopped on a failure.
        progressListener.emit(LoadingProgress.FileProgress.InProcess(ExchangeFileType.UNIT_BARCODE, countOfLoaded, countOfNotLoaded, true))

        return result
    }

    /** Обработка файловой операции перед загрузкой данных. */
    private fun executeFileOperation(fileOperation: CsvLine.FileOperation<UnitBarcode>): Either<Failure, Boolean> {
        // The returned Boolean tells processLines whether the table was emptied. It is true only
        // after deleteAll succeeds for CLEAR_AND_LOAD.
        val isAllDeleted = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD
        return if (isAllDeleted) {
            when (val deleteResult = unitBarcodeDbRepository.deleteAll()) {
                is Either.Left -> Either.Left(deleteResult.a)
                is Either.Right -> Either.Right(isAllDeleted)
            }
        }
        else Either.Right(isAllDeleted)
    }

    /** Вставка только новых позиций. */
    private fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<UnitBarcode>): Either<Failure, None> {
        // No existence check is made because the table was cleared, so a barcode repeated within
        // the file is inserted again rather than updated.
        return when (val insertResult = unitBarcodeDbRepository.insert(csvLine.item.toDbEntity())) {
            is Either.Left -> Either.Left(insertResult.a)
            is Either.Right -> Either.Right(None)
        }
    }

    /** Вставка, обновление или удаление позиции в зависимости от операции и наличия штрихкода в таблице. */
    private fun insertOrDelete(csvLine: CsvLine.ItemOperation<UnitBarcode>): Either<Failure, None> {
        // Delete lines go straight to the repository delete with no existence check, and its
        // result is returned as is.
        return when (csvLine) {
            is CsvLine.ItemOperation.SaveItem -> {
                val dbEntity = csvLine.item.toDbEntity()
                // A null barcode value becomes an empty string for the lookup only; the entity
                // still holds null.
                val unitBarcode = dbEntity.unitId to (dbEntity.value ?: "")
                // An existing unit and barcode pair is updated, otherwise it is inserted; if the
                // lookup fails, nothing is written.
                when (val hasBarcode = unitBarcodeDbRepository.hasBarcode(unitBarcode.first,unitBarcode.second)) {
                    is Either.Left -> Either.Left(hasBarcode.a)
                    is Either.Right -> if (hasBarcode.b) unitBarcodeDbRepository.update(dbEntity) else unitBarcodeDbRepository.insert(dbEntity)
                }
                        .map { None }
            }
            is CsvLine.ItemOperation.DeleteItem -> unitBarcodeDbRepository.delete(csvLine.item.toDbEntity())
        }
    }

    /** Параметры запуска UseCase.
     * @param progressListener Listener для отслеживания прогресса загрузки.
     * @param file Загружаемый фал. */
    class Params(
            val progressListener: MutableSharedFlow<LoadingProgress>,
            val file: File)
}
