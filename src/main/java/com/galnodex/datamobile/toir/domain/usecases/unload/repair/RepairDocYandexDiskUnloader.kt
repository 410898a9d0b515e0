/*
 * Uploads one repair document as a CSV exchange file to Yandex Disk and then records its unload
 * status. A local outgoing file is written first and handed to the Yandex Disk repository. The
 * status setter runs only after a successful upload. Progress events go to the shared flow in
 * order: in process, then finished or failed.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.repair

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.flatMap
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.onFailure
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.extensions.timestampInSeconds

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * UseCase по выгрузке одного документа Ремонт. в Яндекс.Диск.
 * Шаги:
 * 1. Создать файл выгрузки на YD. Из информацией по документу.
 * 2. Обновить статусы выгрузки.
 */
class RepairDocYandexDiskUnloader(
    private val settingsManager: SettingsManager,
    private val yandexDiskRepository: YandexDiskRepository,
    private val fileRepository: FileRepository,
    private val repairDocUnloadStatusSetter: RepairDocUnloadStatusSetter,
) : SimpleUseCase {

    /**
     * Returns the upload's Boolean on success; a failed upload or status update emits UploadFailed
     * and yields false instead of passing the failure on.
     */
    suspend fun run(
        progressListener: MutableSharedFlow<LoadingProgress>,
        csvStrings: List<String>,
        rowId: Long?,
        docId: String,
        defectLogId: String?
    ): Either<Failure, Boolean> {
        // The same type part is used in the progress events and in the file name. The name is the
        // timestamp in seconds, the part and rowId joined by underscores; a null rowId appears as
        // the text null.
        val fileNamePart = ExchangeFileType.REPAIR_LOG.fileNamePart

        progressListener.emit(
            LoadingProgress.YandexDiskProgress.File.UploadInProcess(fileNamePart)
        )

        // 1. Создать файл выгрузки на YD. Из информацией по документу.
        val fileName = "${timestampInSeconds()}_${fileNamePart}_${rowId}.dmu"
        // Rows are joined with CRLF and no trailing line break, so two rows give row1\r\nrow2. The
        // encoding is read from the exchange settings on each call.
        val file = fileRepository.createOutgoingFileWithContent(
            fileName = fileName,
            content = csvStrings.joinToString("\r\n"),
            encoding = settingsManager.exchange.unloadDataEncoding
        )
        // isDeleteFile = true leaves removal of the local outgoing file to the repository.
        return yandexDiskRepository.unloadOperationLogFile(
            operationSource = ExchangeItemSource.OperationItem.ToirRepairLog,
            file = file,
            isDeleteFile = true
        ).flatMap {
            // A failed status update is passed on as a failure. Otherwise the value passed on is the
            // upload's own Boolean.
            it.ifEitherOrNone {
                // 2. Обновить статусы выгрузки.
                updateExchangeStatus(docId, defectLogId)
            }.flatMap { _ ->
                progressListener.emit(LoadingProgress.YandexDiskProgress.File.UploadFinished(fileName))
                // The finished event carries the full file name, while the in-process and failed
                // events carry only the type part.
                it.toRight()
            }
        }.onFailure {
            progressListener.emit(LoadingProgress.YandexDiskProgress.File.UploadFailed(fileNamePart))
            false.toRight()
        }
    }

    private fun updateExchangeStatus(docId: String, defectLogId: String?): Either<Failure, UseCase.None> =
        repairDocUnloadStatusSetter.run(docId, defectLogId)

}
