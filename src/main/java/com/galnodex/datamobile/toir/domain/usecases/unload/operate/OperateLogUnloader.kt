/*
 * Unloads one operate log, choosing between a simulated demo path and a real unload by license
 * mode. In full mode the log is mapped once to a CSV string, sent through the unloader chosen by
 * the exchange type setting, and then its unsynced photos are unloaded, while the caller still
 * receives the log's boolean result. Progress goes to the shared flow passed in, which the demo
 * path and the FTP and Yandex Disk unloaders write to. A Left from the repository, a log unloader
 * or the photo step is returned to the caller, and a Left from a log unloader skips the photo
 * step.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.operate

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNoneSuspend
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.OperateLogToCsvStringMapper
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.ExchangeType

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Позволяет выгрузить отдельно взятый лог обхода, в зависимости от типа выгрузки обмена.
 */
class OperateLogUnloader(
    private val licenseProvider: LicenseProvider,
    private val settingsManager: SettingsManager,
    private val operateLogDbRepository: OperateLogDbRepository,
    private val operateLogLocalUnloader: OperateLogLocalUnloader,
    private val operateLogOnlineUnloader: OperateLogOnlineUnloader,
    private val operateLogFtpUnloader: OperateLogFtpUnloader,
    private val operateLogYandexDiskUnloader: OperateLogYandexDiskUnloader,
    private val unsyncedOperatePhotosByLogIdGetter: UnsyncedOperatePhotosByLogIdGetter,
    private val operatePhotosUnloader: OperatePhotosUnloader
) : SimpleUseCase {

    /**
     * Entry point for one log; the license mode is checked on each call and decides which of the
     * two private paths runs.
     */
    suspend fun run(
        unloadProgressListener: MutableSharedFlow<LoadingProgress>,
        operateLog: OperateLog
    ): Either<Failure, Boolean> {
        if (licenseProvider.isDemoMode()) {
            return unloadAsDemo(unloadProgressListener, operateLog)
        }
        return unloadAsFullLicense(unloadProgressListener, operateLog)
    }

    /**
     * Имитирует выгрузку в демо режиме и отмечает лог обхода выгруженным.
     */
    private suspend fun unloadAsDemo(
        unloadProgressListener: MutableSharedFlow<LoadingProgress>,
        operateLog: OperateLog
    ): Either<Failure, Boolean> {
        // Demo mode sends nothing; it only marks the log UNLOADED. Progress starts at loaded 0 and
        // ends at loaded 1, completed.
        var fileProgress = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.OPERATE_LOG,
            loaded = 0,
            notLoaded = 0,
            isComplete = false
        )
        // Emit on a MutableSharedFlow is a suspending call, so this step may wait for collectors
        // before the status update runs.
        unloadProgressListener.emit(fileProgress)

        // On a repository Left the method returns before the completing emit, so listeners only
        // ever see the loaded 0 state for this log.
        val updatedCount = when (
            val result = operateLogDbRepository.updateExchangeStatus(operateLog.id, ExchangeStatus.UNLOADED)
        ) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }
        // A count of 0 gives false, yet the completion emit below still reports loaded 1 and
        // complete.
        val isUpdated = updatedCount > 0

        fileProgress = fileProgress.copy(loaded = 1, isComplete = true)
        unloadProgressListener.emit(fileProgress)

        return isUpdated.toRight()
    }

    /**
     * Выгрузка в полной версии.
     * В зависимости от настроек типа выгрузки загружает лог обхода.
     * После выгрузки лога загружает фото которые относятся к выгруженному логу.
     */
    private suspend fun unloadAsFullLicense(
        unloadProgressListener: MutableSharedFlow<LoadingProgress>,
        operateLog: OperateLog
    ): Either<Failure, Boolean> {

        // The mapper is built on each call, so the current BOM setting is read every time; the
        // same CSV string serves the local, FTP and Yandex Disk paths, while the online path
        // receives the model itself.
        val csvStringLog = OperateLogToCsvStringMapper(
            isUseEncodingBom = settingsManager.exchange.isUnloadDataUseEncodingBom
        ).map(operateLog)

        // The inner when is an expression over an enum, so it must cover every ExchangeType; a new
        // enum value will not compile until a branch is added here.
        val unloadResult = when (
            val result = when (settingsManager.exchange.exchangeType) {
                ExchangeType.LOCAL -> unloadLocal(operateLog, csvStringLog)
                ExchangeType.ONLINE -> unloadOnline(operateLog)
                ExchangeType.FTP -> unloadFtp(unloadProgressListener, operateLog, csvStringLog)
                ExchangeType.YANDEX_DISK -> unloadYandexDisk(unloadProgressListener, operateLog, csvStringLog)
            }
        ) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }

        // Если лог обхода был удачно загружен, то загружаем фото, которые относятся
        // к данному загруженному логу.
        return unloadResult
            .ifEitherOrNoneSuspend { unloadPhotos(operateLog.id) }
            .map { unloadResult }
    }

    private fun unloadLocal(
        operateLog: OperateLog,
        csvStringLog: String
    ): Either<Failure, Boolean> {
        // Local is the only non-suspending path and gets no progress flow; rowId and id are passed
        // alongside the CSV text.
        return operateLogLocalUnloader.run(csvStringLog, operateLog.rowId, operateLog.id)
    }

    private suspend fun unloadOnline(
        operateLog: OperateLog
    ): Either<Failure, Boolean> {
        return operateLogOnlineUnloader.run(operateLog)
    }

    private suspend fun unloadFtp(
        progressListener: MutableSharedFlow<LoadingProgress>,
        operateLog: OperateLog,
        csvStringLog: String
    ): Either<Failure, Boolean> {
        // FTP and Yandex Disk receive the caller's flow, so they report their own transfer
        // progress instead of this class doing it.
        return operateLogFtpUnloader.run(progressListener, csvStringLog, operateLog.rowId, operateLog.id)
    }

    private suspend fun unloadYandexDisk(
        progressListener: MutableSharedFlow<LoadingProgress>,
        operateLog: OperateLog,
        csvStringLog: String
    ): Either<Failure, Boolean> {
        return operateLogYandexDiskUnloader
            .run(progressListener, csvStringLog, operateLog.rowId, operateLog.id)
    }

    /**
     * Получаем список неотправленных фотографии, которые относятся к лог обхода.
     * Если такие есть, выгружаем их.
     */
    private suspend fun unloadPhotos(operateLogId: String): Either<Failure, UseCase.None> {
        // A Left from the photo lookup is returned unchanged, and the outer map then passes that
        // Left up in place of the log's result.
        return when (val result = unsyncedOperatePhotosByLogIdGetter.run(operateLogId)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> {
                val photos = result.b
                // An empty list of photos gives false, so the photo unloader is invoked through
                // ifEitherOrNoneSuspend in the same way that the log result gates this whole step
                // above.
                photos.isNotEmpty().ifEitherOrNoneSuspend { operatePhotosUnloader.run(photos) }
            }
        }
    }
}
