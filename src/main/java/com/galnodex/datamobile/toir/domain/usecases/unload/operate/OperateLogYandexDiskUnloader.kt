/*
 * Uploads one operate log, already rendered as CSV text, to Yandex Disk and marks its database
 * record as unloaded. run writes the text to an outgoing file in the configured unload encoding,
 * hands that file to YandexDiskRepository, then passes the upload flag to updateOperateLogStatus
 * through ifEitherOrNone. Progress events go to the caller's shared flow in a fixed order: the
 * in-process event first, then either the finished event or the failed event. Any Left from the
 * upload or from the status update becomes the returned failure.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.operate

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import kotlinx.coroutines.flow.MutableSharedFlow

class OperateLogYandexDiskUnloader(
    private val settingsManager: SettingsManager,
    private val yandexDiskRepository: YandexDiskRepository,
    private val fileRepository: FileRepository,
    private val operateLogDbRepository: OperateLogDbRepository
) : SimpleUseCase {

    /**
     * On success this returns the upload flag; id selects the database record to update, while
     * rowId is used only in the file name.
     */
    suspend fun run(
        progressListener: MutableSharedFlow<LoadingProgress>,
        csvString: String,
        rowId: Long?,
        id: String
    ): Either<Failure, Boolean> {
        val fileName = ExchangeFileType.OPERATE_LOG.fileNamePart
        progressListener.emit(
            LoadingProgress.YandexDiskProgress.File.UploadInProcess(
                fileName = fileName
            )
        )
        // The name joins seconds, the type part and rowId with underscores, so a rowId of 7 gives
        // a name ending in _7.dmu, and a null rowId is written as the text null.
        val outFileName = "${timestampInSeconds()}_${fileName}_${rowId}.dmu"
        val outFile = fileRepository.createOutgoingFileWithContent(
            fileName = outFileName,
            content = csvString,
            encoding = settingsManager.exchange.unloadDataEncoding
        )

        // Выгружаем файл
        val result: Either<Failure, Boolean> = when (val unloadResult = yandexDiskRepository.unloadOperationLogFile(
            operationSource = ExchangeItemSource.OperationItem.ToirOperateLog,
            file = outFile,
            isDeleteFile = true
        )) {
            is Either.Left -> Either.Left(unloadResult.a)
            is Either.Right -> {
                val uploaded = unloadResult.b
                val statusResult = uploaded.ifEitherOrNone { updateOperateLogStatus(id) }

                // A failed status update overrides a successful upload, so no finished event is
                // sent and the failed event below fires instead.
                if (statusResult is Either.Left) {
                    Either.Left(statusResult.a)
                } else {
                    // The finished event carries the full outgoing file name, while the in-process
                    // and failed events carry only the type part.
                    progressListener.emit(
                        LoadingProgress.YandexDiskProgress.File.UploadFinished(
                            fileName = outFileName
                        )
                    )
                    uploaded.toRight()
                }
            }
        }

        // Upload errors and status errors both end up here, so each failed call emits exactly one
        // UploadFailed event.
        if (result is Either.Left) {
            progressListener.emit(
                LoadingProgress.YandexDiskProgress.File.UploadFailed(
                    fileName = fileName
                )
            )
        }

        return result
    }

    /**
     * Sets the record to UNLOADED and discards the repository's value, keeping only success or
     * failure.
     */
    private fun updateOperateLogStatus(id: String): Either<Failure, UseCase.None> {
        return operateLogDbRepository.updateExchangeStatus(
            id = id,
            status = ExchangeStatus.UNLOADED
        ).map { UseCase.None }
    }
}
