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
import com.galnodex.datamobile.toir.domain.usecases.loadFromFile.toir.LoadSystemsFromFileUseCase

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Use case для получения файлов с группами оборудования из обменной папки и загрузки данных в базу
 *
 * @param fileRepository Репозиторий работы с файлами
 * @param loadSystemsFromFileUseCase Use case для загрузки данных в базу из файла
 */
class GetSystemFilesIfExistsAndLoadUseCase(
    private val fileRepository: FileRepository,
    private val loadSystemsFromFileUseCase: LoadSystemsFromFileUseCase
) : UseCase<None, GetSystemFilesIfExistsAndLoadUseCase.Params>() {

    /**
     * Параметры для GetSystemFilesIfExistsAndLoadUseCase
     *
     * @param progressListener Слушатель прогресса загрузки
     * @param isFromRemoteExchange Загрузка через удалённый обмен
     */
    class Params(
        val progressListener: MutableSharedFlow<LoadingProgress>,
        val isFromRemoteExchange: Boolean
    )

    /**
     * SYSTEM files are loaded one by one in repository order, and each file is deleted as soon as
     * it loads successfully. The first failed load returns its error at once. The failing file is
     * removed only when isFromRemoteExchange is true; otherwise it is kept in the incoming folder
     * together with every file not yet reached. Files loaded before the failure are not undone. An
     * empty list gives success, a listing failure is passed through unchanged, and deleteFile
     * results are not checked.
     */
    override suspend fun run(params: Params): Either<Failure, None> {
        // Поиск всех файлов с типом SYSTEM во входящей папке
        fileRepository.getIncomingFilesByType(ExchangeFileType.SYSTEM).fold(
            onLeft = { return Left(it) },
            onRight = { files ->
                // Загрузка по всем файлам с типом SYSTEM
                for (file in files) {
                    // Начало загрузки очередного файла с группами оборудования
                    loadSystemsFromFileUseCase.run(
                        LoadSystemsFromFileUseCase.Params( // If error - return error
                            progressListener = params.progressListener, file = file
                        )
                    ).fold(
                        onLeft = {
                            if (params.isFromRemoteExchange) fileRepository.deleteFile(file)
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
