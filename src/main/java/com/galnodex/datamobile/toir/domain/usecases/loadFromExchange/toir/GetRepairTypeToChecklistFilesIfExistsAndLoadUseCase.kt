package com.galnodex.datamobile.toir.domain.usecases.loadFromExchange.toir

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Either.Left
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadRepairTypeToChecklistsFromFileUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Use case для получения файлов с типы ПЛ и загрузки данных в базу
 *
 * @param fileRepository Репозиторий работы с файлами
 * @param loadRepairTypeToChecklistsFromFileUseCase Use case для загрузки данных в базу из файла
 */
class GetRepairTypeToChecklistFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadRepairTypeToChecklistsFromFileUseCase: LoadRepairTypeToChecklistsFromFileUseCase
) : UseCase<None, GetRepairTypeToChecklistFilesIfExistsAndLoadUseCase.Params>() {

    /**
     * Параметры для GetRepairTypeToChecklistFilesIfExistsAndLoadUseCase
     *
     * @param progressListener Слушатель прогресса загрузки
     * @param isFromFtp Загрузка по FTP
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromFtp: Boolean
    )

    /**
     * Same flow as for repair type files, here for REPAIR_TYPE_TO_CHECKLIST files. Files are
     * processed in the order the repository returns them, and each one is deleted right after a
     * successful load. On the first failed load the loop ends: the failing file is deleted only
     * when isFromFtp is true, and the remaining files stay in the incoming folder. Earlier files
     * are already loaded and deleted and stay that way. No files means success. A listing failure
     * is returned as is, and deleteFile results are ignored.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        // Поиск всех файлов с типом REPAIR_TYPE_TO_CHECKLIST во входящей папке
        fileRepository.getIncomingFilesByType(ExchangeFileType.REPAIR_TYPE_TO_CHECKLIST).fold(
            onLeft = { return Left(it) },
            onRight = { files ->
                // Загрузка по всем файлам с типом REPAIR_TYPE_TO_CHECKLIST
                for (file in files) {
                    // Начало загрузки очередного файла с видами ремонта
                    loadRepairTypeToChecklistsFromFileUseCase.run(
                        LoadRepairTypeToChecklistsFromFileUseCase.Params( // If error - return error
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

                return None.toRight() // Success
            }
        )
    }
}
