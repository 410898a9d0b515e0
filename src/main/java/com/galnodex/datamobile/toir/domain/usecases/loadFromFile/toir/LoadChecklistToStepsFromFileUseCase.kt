package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import androidx.annotation.VisibleForTesting
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.onLeft
import com.galnodex.datamobile.toir.core.functional.onRight
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.checklist.CsvToChecklistToStepEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistToStep
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistToStepDbRepository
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

/** Загрузка связей чекл-листов с операциями из файла в источник данных. */
class LoadChecklistToStepsFromFileUseCase(
    private val fileRepository: FileRepository,
    private val checklistToStepDbRepository: ChecklistToStepDbRepository
) : UseCase<None, LoadChecklistToStepsFromFileUseCase.Params>() {

    /** Параметры выполнения запроса. */
    class Params(val progressListener: MutableSharedFlow<LoadingProgress>, val file: File)

    /**
     * A failure opening the file is returned without emitting any progress.
     */
    override suspend fun run(params: Params): Either<Failure, None> =
        fileRepository.getCsvLineFlow(params.file, CsvToChecklistToStepEntityMapper()).fold(
            { it.toLeft() },
            { processLines(it, params.progressListener) }
        )

    /**
     * A start state and a final state with isComplete set are emitted even when loading stops on a
     * failure.
     */
    private suspend fun processLines(
        csvLineFLow: Flow<CsvLine<ChecklistToStep>>,
        progressListener: MutableSharedFlow<LoadingProgress>
    ): Either<Failure, None> {
        // Используем переменную для сохранения ошибки, на которой загрузка остановилась.
        var result: Either<Failure, None> = None.toRight()
        // Progress is emitted after any line that leaves this count at a multiple of ten, e.g. at
        // 10, 20 and 30. While it is still 0, every line emits.
        var countOfLoaded = 0
        var countOfNotLoaded = 0
        // Only a file-operation line sets this. Item lines before one, or after a non-clearing
        // one, use the hasLink path.
        var isTableClear = false

        // Определяем начальное состояние параметров отображения процесса загрузки.
        val progress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.CHECKLIST_TO_STEP,
            loaded = countOfLoaded,
            notLoaded = countOfNotLoaded,
            isComplete = false
        )
        // Информируем получателя информации о начале загрузки.
        progressListener.emit(progress)

        // Проходимся по строчкам файла.
        csvLineFLow
            .map { csvLine: CsvLine<ChecklistToStep> ->
                // Проверяем тип строки.
                return@map when (csvLine) {
                    // Если в файле указано неверное значение.
                    is CsvLine.WrongFileOperation -> Failure.Exchange.Local.WrongFileOperation.toLeft()
                    // Если задача загрузки файла.
                    is CsvLine.FileOperation -> executeFileOperation(csvLine).onRight {
                        // Запоминаем, очищена ли таблица.
                        isTableClear = it
                    }.map { None }
                    // Если в файле указано неверное значение элемента.
                    is CsvLine.WrongItem -> Failure.Exchange.Local.WrongItemFormat(csvLine.line).toLeft()
                    // Если строка с данными элемента.
                    is CsvLine.ItemOperation -> {
                        // After a CLEAR_AND_LOAD line has emptied the table, save lines skip the
                        // hasLink lookup and insert directly. Delete lines still go through
                        // insertOrDelete.
                        if (isTableClear && csvLine is CsvLine.ItemOperation.SaveItem) {
                            insertOnly(csvLine)
                                .onLeft { countOfNotLoaded++ }
                                .onRight { countOfLoaded++ }
                        } else {
                            // Выполняем задачу записи/удаления/загрузки в таблице.
                            insertOrDelete(csvLine)
                                .onLeft { countOfNotLoaded++ }
                                .onRight { countOfLoaded++ }
                        }
                    }
                }
            }
            .map { either ->
                // Если сейчас произошло достижение следующей единицы прогресса загрузки.
                if (countOfLoaded % 10 == 0) {
                    // Информируем получателя информации о текущем прогрессе загрузки.
                    progressListener.emit(progress.copy(loaded = countOfLoaded, notLoaded = countOfNotLoaded))
                }
                // Сохраняем ошибку.
                either.onLeft { result = either }
            }
            .takeWhile { it.isRight }
            .collect()

        // Информируем получателя о завершении загрузки.
        progressListener.emit(
            progress.copy(
                loaded = countOfLoaded,
                notLoaded = countOfNotLoaded,
                isComplete = true
            )
        )

        // Holds the first Left produced. takeWhile stops collecting right after it, so later lines
        // are never processed. Any Left ends the load, so countOfNotLoaded never exceeds one. If
        // no line failed, this stays None as Right.
        return result
    }

    /** Выполнение команды загрузки из файла. */
    @VisibleForTesting
    internal fun executeFileOperation(
        fileOperation: CsvLine.FileOperation<ChecklistToStep>
    ): Either<Failure, Boolean> {
        // Если очистить таблицу и загрузить данные
        return if (fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD) {
            // Выполняем команду очистки таблицы в источнике данных
            checklistToStepDbRepository.deleteAll().map { true }
        } else {
            // Any other operation type leaves the table as is and switches following save lines
            // back to the duplicate-checking path.
            false.toRight()
        }
    }

    /** Только вставка. */
    @VisibleForTesting
    internal fun insertOnly(
        csvLine: CsvLine.ItemOperation.SaveItem<ChecklistToStep>
    ): Either<Failure, None> = checklistToStepDbRepository.insert(csvLine.item.toDbEntity()).map { None }

    /** Вставка или удаление из файла в источнике данных. */
    @VisibleForTesting
    internal fun insertOrDelete(
        csvLine: CsvLine.ItemOperation<ChecklistToStep>
    ): Either<Failure, None> {
        return when (csvLine) {
            // Вставка, если связи еще нет.
            is CsvLine.ItemOperation.SaveItem -> {
                val link = csvLine.item
                // An existing link is matched by the checklist and step id pair. A lookup failure
                // is returned and stops the load. A line whose link already exists still counts as
                // loaded.
                checklistToStepDbRepository.hasLink(link.checklistId, link.checklistStepId)
                    .fold(
                        { it.toLeft() },
                        {
                            // Если связи еще нет, то вставим
                            if (!it) {
                                checklistToStepDbRepository.insert(csvLine.item.toDbEntity()).map { None }
                            } else {
                                None.toRight()
                            }
                        }
                    )
            }
            // Удаление из источника данных.
            is CsvLine.ItemOperation.DeleteItem ->
                checklistToStepDbRepository.delete(csvLine.item.toDbEntity())
        }
    }
}
