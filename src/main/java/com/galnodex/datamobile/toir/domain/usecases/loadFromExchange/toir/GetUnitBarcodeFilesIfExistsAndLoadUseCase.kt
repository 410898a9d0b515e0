package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadUnitBarcodesFromFileUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Use Case: получить файлы с "Штрихкодами оборудования", если существуют и загрузить их
 *
 * @property fileRepository - Репозиторий файлов
 * @property loadUnitBarcodesFromFileUseCase - Загрузка "Штрихкодов оборудования" из файла
 */
class GetUnitBarcodeFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadUnitBarcodesFromFileUseCase: LoadUnitBarcodesFromFileUseCase
) : UseCase<None, GetUnitBarcodeFilesIfExistsAndLoadUseCase.Params>() {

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
     * Loads the incoming unit barcode files in listed order and stops at the first failure. If the
     * listing fails, its failure is returned and nothing is loaded. A file is deleted only once it
     * has loaded. After a failure, earlier files are already gone and later files remain in the
     * incoming folder.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        // Получение списка файлов с "Штрихкодами оборудования"
        fileRepository.getIncomingFilesByType(ExchangeFileType.UNIT_BARCODE).let { files ->
            when (files) {
                is Either.Left -> return Either.Left(files.a)
                is Either.Right -> files.b
            }
        }.forEach { file -> // Цикл загрузки файлов
            // Загрузка "Штрихкодов оборудования" из файла
            loadUnitBarcodesFromFileUseCase.run(
                LoadUnitBarcodesFromFileUseCase.Params(
                    progressListener = params.progressListener,
                    file =  file
                )
            ).let { result ->
                when(result) {
                    is Either.Left -> { // Ошибка загрузки файла
                        // Удаляем файл из папки входящих если он был получен с FTP
                        if (params.isFromFtp) {
                            // The failed file is deleted only when the exchange is via FTP.
                            // Otherwise it stays in the incoming folder.
                            fileRepository.deleteFile(file)
                        }
                        // Returns the loader's failure unchanged. Any remaining files are skipped.
                        return result.a.toLeft()
                    }
                    is Either.Right -> result.b
                }
            }

            // Удаление файла из папки входящих
            fileRepository.deleteFile(file)
        }

        /**
         * Also returned when there were no files to load.
         */
        return Either.Right(None)
    }
}
