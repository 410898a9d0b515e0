/*
 * Uploads one defect log, given as CSV text, to Yandex Disk and, when the upload reports success,
 * marks that record as unloaded in the local database. run writes the text into an outgoing file
 * and hands it to the disk repository. It calls updateDefectLogStatus only when the upload returns
 * true. Progress goes out through the caller's shared flow: UploadInProcess first, then either
 * UploadFinished or UploadFailed.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.defect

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
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

import kotlinx.coroutines.flow.MutableSharedFlow

class DefectLogYandexDiskUnloader(
    private val settingsManager: SettingsManager,
    private val yandexDiskRepository: YandexDiskRepository,
    private val fileRepository: FileRepository,
    private val defectLogDbRepository: DefectLogDbRepository,
) : SimpleUseCase {

    /**
     * rowId is used only in the file name, while id selects the database record whose exchange
     * status is updated.
     */
    suspend fun run(
        progressListener: MutableSharedFlow<LoadingProgress>,
        csvString: String,
        rowId: Long?,
        id: String,
    ): Either<Failure, Boolean> {
        val fileDescription = ExchangeFileType.DEFECT.fileNamePart
        progressListener.emit(LoadingProgress.YandexDiskProgress.File.UploadInProcess(fileDescription))
        // The name joins the timestamp in seconds, the type part and rowId. With rowId 42 it ends
        // in _42.dmu, and a null rowId is templated as _null.dmu.
        val fileName = "${timestampInSeconds()}_${fileDescription}_${rowId}.dmu"
        // The content is written with the encoding chosen in the exchange settings.
        val file = fileRepository.createOutgoingFileWithContent(
            fileName,
            csvString,
            settingsManager.exchange.unloadDataEncoding
        )
        // A Left from the upload is passed on unchanged and skips the status update.
        val result: Either<Failure, Boolean> = when (
            val unloadResult = yandexDiskRepository.unloadOperationLogFile(
                operationSource = ExchangeItemSource.OperationItem.ToirDefectLog,
                operationId = null,
                file = file,
                isDeleteFile = true,
            )
        ) {
            is Either.Left -> Either.Left(unloadResult.a)
            is Either.Right -> {
                // When the upload returns false, no status update runs and statusUpdate stays
                // null. UploadFinished is still emitted and Right(false) is returned.
                val success = unloadResult.b
                // A failed status update is passed on as a Left, so UploadFinished is not emitted
                // for it.
                val statusUpdate = if (success) updateDefectLogStatus(id) else null
                if (statusUpdate is Either.Left) {
                    Either.Left(statusUpdate.a)
                } else {
                    progressListener.emit(LoadingProgress.YandexDiskProgress.File.UploadFinished(fileName))
                    success.toRight()
                }
            }
        }
        // Any Left, whether from the upload or from the status update, emits UploadFailed carrying
        // the type part rather than the file name. That Left is what run returns.
        if (result is Either.Left) {
            progressListener.emit(LoadingProgress.YandexDiskProgress.File.UploadFailed(fileDescription))
            false.toRight()
        }
        return result
    }

    /**
     * The repository's Right value is dropped and replaced by UseCase.None, so callers only learn
     * whether the update failed.
     */
    private fun updateDefectLogStatus(id: String): Either<Failure, UseCase.None> =
        defectLogDbRepository
            .updateExchangeStatus(id, ExchangeStatus.UNLOADED)
            .map { UseCase.None }
}
