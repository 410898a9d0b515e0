package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Either.Left
import com.galnodex.datamobile.toir.core.functional.Either.Right
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToNodeRfidEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.NodeRfidDbRepository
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

class LoadNodeRfidsFromFileUseCase(
    private val fileRepository: FileRepository,
    private val nodeRfidDbRepository: NodeRfidDbRepository
) : UseCase<None, LoadNodeRfidsFromFileUseCase.Params>() {


    /**
     * Параметры для загрузки RFID узлов из файла в БД.
     * @property progressListener [MutableSharedFlow] слушатель прогресса загрузки.
     * @property file [File] файл для загрузки.
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val file: File
    )

    /**
     * Запуск загрузки данных узлов/RFID из файла, и передача результата обработки через [Either]
     * @param params [Params] - параметры загрузки.
     * @return [Either] результат выполнения запроса.
     */
    override suspend fun run(
        params: Params,
    ): Either<Failure, None> {
        /**
         * If reading the file fails, the Left is returned without emitting any progress.
         */
        return fileRepository.getCsvLineFlow(
            params.file,
            CsvToNodeRfidEntityMapper()
        ).fold(
            onLeft = { Left(it) },
            onRight = { flow -> processLines(flow, params.progressListener) }
        )
    }

    /**
     * Обработка строк файла и загрузка их в БД с отправкой прогресса загрузки.
     */
    private suspend fun processLines(
        csvLines: Flow<CsvLine<NodeRfid>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        // Stays Right when no line fails, including an empty file.
        var result: Either<Failure, None> = Right(None)

        // Переменные для подсчета загруженных и незагруженных записей.
        var countOfLoaded = 0
        var countOfNotLoaded = 0

        // Состояние прогресса загрузки. Первоначальное состояние.
        val progressState = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.NODE_RFID,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false
        )
        var isTableClear = false

        // Отправляем начальное состояние прогресса.
        progressListener.emit(progressState)

        // Загружаем данные из файла в БД.
        csvLines.map { it ->
            when (it) {
                // Если операция над файлом задана неверно.
                is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()

                is CsvLine.FileOperation -> {
                    // A later file-operation line overwrites the flag, and any type other than
                    // CLEAR_AND_LOAD resets it to false. A failed operation leaves the flag
                    // unchanged.
                    executeFileOperation(it).apply {
                        if (this is Right) {
                            isTableClear = this.b
                        }
                    }.map { None }
                }

                // Если строка элемента имеет неверный формат.
                is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(it.line).toLeft()

                is CsvLine.ItemOperation -> {
                    // After a successful CLEAR_AND_LOAD the table is empty, so save lines are
                    // inserted directly without an update lookup. Delete lines still go through
                    // insertOrDelete.
                    if (isTableClear && it is CsvLine.ItemOperation.SaveItem) {
                        insertOnly(it)
                    } else {
                        insertOrDelete(it)
                    }.apply {
                        // Only item lines are counted. Wrong-format lines and file operations stop
                        // loading without changing either counter.
                        when (this) {
                            is Left -> countOfNotLoaded++
                            is Right -> countOfLoaded++
                        }
                    }
                }
            }


        }.map {
            // Отправляем состояние прогресса загрузки, когда число загруженных записей кратно 10.
            if (countOfLoaded % 10 == 0) {
                // This also fires for every line while countOfLoaded is 0, and for non-item lines.
                // Failed items alone never trigger it. For example, the 10th and 20th loaded items
                // emit, while the 11th to 19th do not.
                progressListener.emit(
                    progressState.copy(
                        loaded = countOfLoaded,
                        notLoaded = countOfNotLoaded
                    )
                )
            }

            // Если в очередной записи произошла ошибка, то ее необходимо сохранить, чтобы
            // отдать ошибку в основной результат выполнения
            if (it is Left) {
                // The first Left ends collection, so this holds the first failure. The failing
                // item is already counted in countOfNotLoaded and appears in the final state.
                result = it
            }

            return@map it
        }
            // Загрузка прервется, когда произойдет ошибка.
            .takeWhile { it.isRight }
            // Подписываемся на результат обработки файла.
            .collect()

        // Отправляем конечное состояние прогресса загрузки.
        progressListener.emit(
            progressState.copy(
                loaded = countOfLoaded,
                notLoaded = countOfNotLoaded,
                isComplete = true
            )
        )

        // Возвращаем результат.
        return result
    }

    /**
     * Выполняет операция над файлом.
     */
    internal fun executeFileOperation(
        fileOperation: CsvLine.FileOperation<NodeRfid>
    ): Either<Failure, Boolean> {
        // Any type other than CLEAR_AND_LOAD leaves the table untouched.
        val isClear = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD
        return if (isClear) {
            // Returns true only after deleteAll succeeds. A Left here stops the whole load.
            nodeRfidDbRepository.deleteAll().fold(
                onLeft = { Left(it) },
                onRight = { Right(isClear) }
            )
        } else {
            Right(isClear)
        }
    }

    /**
     * Вставка строки в БД.
     */
    internal fun insertOnly(csvLine: CsvLine.ItemOperation.SaveItem<NodeRfid>): Either<Failure, None> =
        nodeRfidDbRepository.insert(csvLine.item.toDbEntity()).fold(
            onLeft = { Left(it) },
            onRight = { Right(None) }
        )

    /**
     * Вставка или удаление строки в БД.
     */
    internal fun insertOrDelete(csvLine: CsvLine.ItemOperation<NodeRfid>): Either<Failure, None> =
        when (csvLine) {
            is CsvLine.ItemOperation.SaveItem -> {
                // Rows may already exist when the table was not cleared, so an existing row is
                // updated instead of duplicated.
                nodeRfidDbRepository.updateOrInsert(csvLine.item.toDbEntity())
            }

            is CsvLine.ItemOperation.DeleteItem -> {
                if (csvLine.item.value != null) {
                    // A null result from delete is treated as success.
                    nodeRfidDbRepository.delete(csvLine.item.nodeId, csvLine.item.value)
                        ?: None.toRight()
                } else {
                    // A delete line with a null value changes nothing but is still counted as
                    // loaded.
                    None.toRight()
                }
            }

        }
}
