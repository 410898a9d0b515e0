package com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.files.mappers.toir.CsvToMaterialEntityMapper
import com.galnodex.datamobile.toir.data.models.toir.Material
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.toir.MaterialDbRepository
import com.galnodex.datamobile.toir.domain.entities.CsvLine
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileOperationType
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.MutableSharedFlow

/** Загрузка списка материалов из локального CSV-файла в локальную БД. */
class LoadMaterialsFromFileUseCase(
	private val fileRepository: FileRepository,
	private val materialDbRepository: MaterialDbRepository
) : UseCase<UseCase.None, LoadMaterialsFromFileUseCase.Params>() {

	class Params(val progressListener: MutableSharedFlow<LoadingProgress>, val file: File)

	override suspend fun run(params: Params): Either<Failure, None> {
		// Получаем поток строк из файла с разбором, используя мапперы
		val getLinesResult = fileRepository.getCsvLineFlow(params.file, CsvToMaterialEntityMapper())
		/**
		 * If the file cannot be read, no progress is emitted at all.
		 */
		return when(getLinesResult) {
			is Either.Left -> Either.Left(getLinesResult.a)
			is Either.Right -> processLines(getLinesResult.b, params.progressListener)
		}
	}

	/**
	 * Обработка потока строк.
	 * Прогресс загрузки пишется в [progressListener].
	 * В случае ошибки чтения строки или записи в БД прекращает обработку
	 * и возвращает [Either.Left].
	 */
	private suspend fun processLines(
		csvLines: Flow<CsvLine<Material>>,
		progressListener: MutableSharedFlow<LoadingProgress>
	): Either<Failure, None> {
		// Stays Right for an empty flow; the final completed progress is still sent.
		var result: Either<Failure, None> = Either.Right(None)
		var countOfLoaded = 0
		var countOfNotLoaded = 0
		// Флаг. Если true – таблица в локальной БД очищена директивой файла,
		// записи только добавляются
		var isTableClear = false

		val progress = LoadingProgress.FileProgress.InProcess(ExchangeFileType.MATERIAL,
			countOfLoaded, countOfNotLoaded, false)

		// Добавляем уведомление в листенер прогресса
		progressListener.emit(progress)

		// Проходимся по всем строкам
		csvLines.map { line ->
			//region Обработка строки
			when (line) {
				is CsvLine.WrongFileOperation -> {
					Failure.Exchange.Local.WrongFileOperation.toLeft()
				}

				is CsvLine.FileOperation -> {
					val operationResult = executeFileOperation(line)
					// Each directive line resets the flag, so a later non-clearing directive
					// switches back to update-or-insert.
					if (operationResult is Either.Right) isTableClear = operationResult.b
					operationResult.map { None }
				}

				is CsvLine.WrongItem -> {
					Failure.Exchange.Local.WrongItemFormat(line.line).toLeft()
				}

				is CsvLine.ItemOperation -> {
					// Plain insert is used only after a successful CLEAR_AND_LOAD, when the table
					// is empty and no lookup for an existing record is needed; DeleteItem always
					// goes through insertOrDelete.
					val itemResult = if (isTableClear && (line is CsvLine.ItemOperation.SaveItem)) {
						insertOnly(line)
					} else {
						insertOrDelete(line)
					}
					// A failure ends the flow at takeWhile, so at most one error is ever counted;
					// wrong lines and failed directives are not counted.
					if (itemResult is Either.Left) countOfNotLoaded++
					if (itemResult is Either.Right) countOfLoaded++
					itemResult
				}
			}
			//endregion
		}.map { res ->
			// Если в результате ошибка
			if (res is Either.Left) result = res
			// Каждые 10 загруженных строк
			if (countOfLoaded % 10 == 0) {
				// Also fires while countOfLoaded is unchanged, e.g. at 0 for every directive line
				// before the first item, so equal counts can repeat.
				progressListener.emit(
					progress.copy(loaded = countOfLoaded, notLoaded = countOfNotLoaded))
			}
			// The Left is already saved in result, because takeWhile drops the first failing
			// element.
			res
		// Выполнять до первой неудачи
		}.takeWhile { it.isRight }
			// Собираем flow результата
			.collect()

		// Записываем в листенер прогресса количество загруженных и ошибок
		progressListener.emit(progress.copy(
			loaded = countOfLoaded,	notLoaded = countOfNotLoaded,	isComplete = true))

		// Выходим с результатом выполнения
		return result
	}

	/**
	 * Обработчик строк с директивами для файла.
	 * Возвращает true, если таблица была очищена.
	 */
	private fun executeFileOperation(fileOperation: CsvLine.FileOperation<Material>): Either<Failure, Boolean> {
		// Any other directive leaves the table untouched and returns false.
		val isTableDeclareClear = fileOperation.type == ExchangeFileOperationType.CLEAR_AND_LOAD
		return if (isTableDeclareClear) {
			// If deleteAll fails, isTableClear keeps its old value and processing stops.
			when (val deleteResult = materialDbRepository.deleteAll()) {
				is Either.Left -> Either.Left(deleteResult.a)
				is Either.Right -> Either.Right(isTableDeclareClear)
			}
		} else {
			Either.Right(isTableDeclareClear)
		}
	}

	/**
	 * Добавление записи в таблицу.
	 * Используется после очистки таблицы директивой [ExchangeFileOperationType.CLEAR_AND_LOAD].
	 */
	private fun insertOnly(
		csvLine: CsvLine.ItemOperation.SaveItem<Material>
	): Either<Failure, None> =
		when (val insertResult = materialDbRepository.insert(csvLine.item.toDbEntity())) {
			is Either.Left -> Either.Left(insertResult.a)
			is Either.Right -> Either.Right(None)
		}

	/**
	 * Интеллектуальная запись записи в таблицу.
	 * Для [CsvLine.ItemOperation.SaveItem]:
	 * - Если запись есть в таблице, то обновляем ее.
	 * - Если записи нет в таблице, то добавляем ее.
	 *
	 * Для [CsvLine.ItemOperation.DeleteItem] удаляет запись.
	 */
	private fun insertOrDelete(
		csvLine: CsvLine.ItemOperation<Material>
	): Either<Failure, None> =
		when (csvLine) {
			is CsvLine.ItemOperation.SaveItem -> materialDbRepository.updateOrInsert(csvLine.item.toDbEntity())
			is CsvLine.ItemOperation.DeleteItem -> materialDbRepository.delete(csvLine.item.toDbEntity())
		}
}
