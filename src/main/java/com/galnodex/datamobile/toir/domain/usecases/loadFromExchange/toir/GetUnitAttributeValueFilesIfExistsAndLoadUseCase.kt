package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitAttributeValuesFromFileUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Use Case: получить файлы с "Значениями признаков оборудования", если существуют и загрузить их
 *
 * @property fileRepository - Репозиторий файлов
 * @property loadUnitAttributeValuesFromFileUseCase - Загрузка "Значений признаков оборудования" из
 * файла
 */
class GetUnitAttributeValueFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadUnitAttributeValuesFromFileUseCase: LoadUnitAttributeValuesFromFileUseCase
) : UseCase<None, GetUnitAttributeValueFilesIfExistsAndLoadUseCase.Params>() {

    /**
     * Параметры
     *
     * @property progressListener - Слушатель прогресса
     * @property isFromFtp - Загружать с FTP
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean
    )

    /**
     * Loads the incoming unit attribute value files one at a time, in listed order, and ends at
     * the first failure. A failed listing is returned before any file is touched. Each file is
     * deleted only after its own load succeeds. A failure therefore leaves earlier files deleted
     * and later files unprocessed in the incoming folder.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        // Получение списка файлов с "Значениями признаков оборудования"
        fileRepository.getIncomingFilesByType(ExchangeFileType.UNIT_ATTRIBUTE_VALUE).let { files ->
            when (files) {
                is Either.Left -> return Either.Left(files.a)
                is Either.Right -> files.b
            }
        }.forEach { file -> // Цикл загрузки файлов
            // Загрузка "Значений признаков оборудования" из файла
            loadUnitAttributeValuesFromFileUseCase.run(
                LoadUnitAttributeValuesFromFileUseCase.Params(
                    progressListener = params.progressListener,
                    file =  file
                )
            ).let { result ->
                when(result) {
                    is Either.Left -> { // Ошибка загрузки файла
                        // Удаляем файл из папки входящих если он был получен с FTP
                        if (params.isFromFtp) {
                            // Only an FTP exchange drops the file that failed to load. Any other
                            // source keeps it in the incoming folder.
                            fileRepository.deleteFile(file)
                        }
                        // Passes the loader's failure on unchanged. Returning here ends the loop
                        // early.
                        return result.a.toLeft()
                    }
                    is Either.Right -> result.b
                }
            }

            // Удаление файла из папки входящих
            fileRepository.deleteFile(file)
        }

        /**
         * An empty incoming list also ends here, so having no files is a success.
         */
        return Either.Right(None)
    }
}
