package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitAttributesFromFileUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Use Case: получить файлы с "Признаками оборудования", если существуют и загрузить их
 *
 * @property fileRepository - Репозиторий файлов
 * @property loadUnitAttributesFromFileUseCase - Загрузка "Признаков оборудования" из файла
 */
class GetUnitAttributeFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadUnitAttributesFromFileUseCase: LoadUnitAttributesFromFileUseCase
) : UseCase<None, GetUnitAttributeFilesIfExistsAndLoadUseCase.Params>() {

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
     * Loads the incoming unit attribute files one at a time, in listed order, and stops at the
     * first failure. If the file listing itself fails, that failure is returned and no file is
     * loaded. Each file that loads is deleted before the next one starts. When a load fails, files
     * loaded before it are already deleted and files after it are left in place.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        // Получение списка файлов с "Признаками оборудования"
        fileRepository.getIncomingFilesByType(ExchangeFileType.UNIT_ATTRIBUTE).let { files ->
            when (files) {
                is Either.Left -> return Either.Left(files.a)
                is Either.Right -> files.b
            }
        }.forEach { file -> // Цикл загрузки файлов
            // Загрузка "Признаков оборудования" из файла
            loadUnitAttributesFromFileUseCase.run(
                LoadUnitAttributesFromFileUseCase.Params(
                    progressListener = params.progressListener,
                    file =  file
                )
            ).let { result ->
                when(result) {
                    is Either.Left -> { // Ошибка загрузки файла
                        // Удаляем файл из папки входящих если он был получен с FTP
                        if (params.isFromFtp) {
                            // The failed file is deleted only for an FTP exchange. Otherwise it
                            // stays in the incoming folder.
                            fileRepository.deleteFile(file)
                        }
                        // Returns the loader's failure unchanged. The return leaves the loop, so
                        // no later file is loaded.
                        return result.a.toLeft()
                    }
                    is Either.Right -> result.b
                }
            }

            // Удаление файла из папки входящих
            fileRepository.deleteFile(file)
        }

        /**
         * Also reached when no file of this type exists, so an empty list counts as success.
         */
        return Either.Right(None)
    }
}
