package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Either.Left
import com.galnodex.datamobile.toir.core.functional.Either.Right
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairTypesFromFileUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Use case для получения файлов с видами ремонта из обменной папки и загрузки данных в базу
 *
 * @param fileRepository Репозиторий работы с файлами
 * @param loadRepairTypesFromFileUseCase Use case для загрузки данных в базу из файла
 */
class GetRepairTypeFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadRepairTypesFromFileUseCase: LoadRepairTypesFromFileUseCase
) : UseCase<None, GetRepairTypeFilesIfExistsAndLoadUseCase.Params>() {

    /**
     * Параметры для GetRepairTypeFilesIfExistsAndLoadUseCase
     *
     * @param progressListener Слушатель прогресса загрузки
     * @param isFromFtp Загрузка по FTP
     */
    class Params(val progressListener: MutableSharedFlow<LoadingProgress>,
                 val isFromFtp: Boolean)


    /**
     * Files are loaded one at a time in the order the repository returns them, and each
     * successfully loaded file is deleted before the next one is read. The first load failure
     * stops the loop. The failing file is deleted only when isFromFtp is true; otherwise it stays
     * in the incoming folder. Any later files are left there untouched, and files already loaded
     * are not rolled back. An empty list returns success. A listing failure is returned unchanged.
     * The result of deleteFile is never checked.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        // Поиск всех файлов с типом REPAIR_TYPE во входящей папке
        fileRepository.getIncomingFilesByType(ExchangeFileType.REPAIR_TYPE).fold(
            onLeft = { return Left(it) },
            onRight = { files ->
                // Загрузка по всем файлам с типом REPAIR_TYPE
                for (file in files) {
                    // Начало загрузки очередного файла с видами ремонта
                    loadRepairTypesFromFileUseCase.run(
                        LoadRepairTypesFromFileUseCase.Params( // If error - return error
                            progressListener = params.progressListener, file = file
                        )
                    ).fold(
                        onLeft = {
                            if (params.isFromFtp) fileRepository.deleteFile(file)
                            return it.toLeft()
                        },
                        onRight = {
                            // Удаление обработанного файла
                            fileRepository.deleteFile(file)
                        }
                    )
                }

                return Right(None) // Success
            }
        )
    }
}
