/*
 * Unloads a checklist document and the records attached to it, choosing the route by license mode
 * and exchange settings. In demo mode only the document status is set to UNLOADED. With a full
 * license, the ONLINE exchange type sends the document through the online unloader. The other
 * types first unload the repair, defect and operate records linked to each checklist log, then
 * build CSV lines and pass them to the local, FTP or Yandex Disk unloader. Once the document
 * counts as unloaded, unsynced photos of each checklist log are sent, and in ONLINE mode also the
 * photos of the linked records.
 */
package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNoneSuspend
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.SimpleUseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.files.mappers.toir.checklist.ChecklistLogToCsvStringMapper
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistLogDbRepository
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectPhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.UnsyncedDefectPhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.UnsyncedOperatePhotosByLogIdGetter
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.UnsyncedRepairPhotosByDocIdGetter
import com.galnodex.datamobile.toir.extensions.runBeforeLeftSuspend
import com.galnodex.datamobile.toir.extensions.entity.toir.fromDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.fromLogDbEntity
import com.galnodex.datamobile.toir.extensions.entity.toir.fromTaskDbEntity

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Keeps no mutable state of its own. The exchange type is read from settingsManager each time it
 * is needed (in unloadAsFullLicense, unloadAsFiles and inside the photo loop), so each read picks
 * its own branch.
 */
class ChecklistDocUnloader(
    private val licenseProvider: LicenseProvider,
    private val settingsManager: SettingsManager,
    private val checklistLogDbRepository: ChecklistLogDbRepository,
    private val checklistDocStatusByDocIdUpdater: ChecklistDocStatusByDocIdUpdater,
    private val defectLogDbRepository: DefectLogDbRepository,
    private val operateLogDbRepository: OperateLogDbRepository,
    private val repairDocDbRepository: RepairDocDbRepository,
    private val defectLogUnloader: DefectLogUnloader,
    private val operateLogUnloader: OperateLogUnloader,
    private val repairDocUnloader: RepairDocUnloader,
    private val checklistDocLocalUnloader: ChecklistDocLocalUnloader,
    private val checklistDocOnlineUnloader: ChecklistDocOnlineUnloader,
    private val checklistDocFtpUnloader: ChecklistDocFtpUnloader,
    private val checklistDocYandexDiskUnloader: ChecklistDocYandexDiskUnloader,
    private val unsyncedChecklistPhotosByLogIdGetter: UnsyncedChecklistPhotosByLogIdGetter,
    private val checklistPhotosUnloader: ChecklistPhotosUnloader,
    private val unsyncedRepairPhotosByDocIdGetter: UnsyncedRepairPhotosByDocIdGetter,
    private val repairPhotosUnloader: RepairPhotosUnloader,
    private val unsyncedDefectPhotosByLogIdGetter: UnsyncedDefectPhotosByLogIdGetter,
    private val defectPhotosUnloader: DefectPhotosUnloader,
    private val unsyncedOperatePhotosByLogIdGetter: UnsyncedOperatePhotosByLogIdGetter,
    private val operatePhotosUnloader: OperatePhotosUnloader
) : SimpleUseCase {

    /**
     * Основная функция выгрузки документа.
     *
     * @param progress Поток для отображения прогресса.
     * @param doc Документ для выгрузки.
     */
    suspend fun run(
        progress: MutableSharedFlow<LoadingProgress>,
        doc: ChecklistDoc
    ): Either<Failure, Boolean> {
        // The license check comes before any settings read, so a demo run never looks at the
        // exchange type and never sends files or photos.
        return if (licenseProvider.isDemoMode()) unloadAsDemo(progress, doc)
        else unloadAsFullLicense(progress, doc)
    }

    /**
     * Демо-выгрузка: только меняем статус документа.
     */
    private suspend fun unloadAsDemo(
        progress: MutableSharedFlow<LoadingProgress>,
        doc: ChecklistDoc
    ): Either<Failure, Boolean> {
        // Demo progress is emitted once with loaded 0 and again with loaded 1 and
        // isComplete = true after the status update.
        val process = LoadingProgress.FileProgress.InProcess(
            fileType = ExchangeFileType.CHECKLIST_LOG,
            loaded = 0,
            notLoaded = 0,
            isComplete = false
        )
        // This first emission happens before the status update, so a failed update leaves the
        // listener with only the loaded = 0 state.
        progress.emit(process)
        // A Left from the updater is returned at once, and the completion emission below is
        // skipped.
        val updCount = when (val result = updateDocStatus(doc.id)) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }
        progress.emit(process.copy(loaded = 1, isComplete = true))
        // The updater's Int is turned into the Boolean result: for example, 1 gives true and 0
        // gives false.
        return (updCount > 0).toRight()
    }

    /**
     * Полнолицензионная выгрузка — основная логика с фактической выгрузкой файлов и обменом.
     */
    private suspend fun unloadAsFullLicense(
        progress: MutableSharedFlow<LoadingProgress>,
        doc: ChecklistDoc
    ): Either<Failure, Boolean> {

        // Any type other than ONLINE (LOCAL, FTP, YANDEX_DISK) takes the file route.
        val exchangeType = settingsManager.exchange.exchangeType
        val unloadResult = if (exchangeType != ExchangeType.ONLINE) unloadAsFiles(progress, doc)
        else unloadAsOnline(doc)

        // A failed unload returns before any photo work, so photos are never sent for a document
        // whose unload produced a Left.
        val isDocUnloaded = when (unloadResult) {
            is Either.Left -> return Either.Left(unloadResult.a)
            is Either.Right -> unloadResult.b
        }
        // Если документ выгружен, выгружаем фотографии
        return isDocUnloaded
            .ifEitherOrNoneSuspend {
                // Photo unloading is gated on isDocUnloaded. The trailing map puts the original
                // Boolean back in place of the photo step's UseCase.None, while a Left from the
                // photo step is kept as the result.
                unloadPhotos(doc.id)
            }.map { isDocUnloaded }
    }

    /**
     * Выгрузка документа в онлайн-режиме.
     */
    private suspend fun unloadAsOnline(doc: ChecklistDoc): Either<Failure, Boolean> {
        // Unlike the file route, the online route takes no progress flow and does not unload the
        // linked repair, defect or operate records here.
        return checklistDocOnlineUnloader.run(doc)
    }

    /**
     * Выгрузка документа через файлы с учетом типа обмена.
     */
    private suspend fun unloadAsFiles(
        progress: MutableSharedFlow<LoadingProgress>,
        doc: ChecklistDoc
    ): Either<Failure, Boolean> {
        // Выгрузка операций ТОИР
        unloadToirOperations(doc.id, progress)
        // The CSV is built only after the linked records have been sent. If reading the logs fails
        // here, Left is returned even though those records were already unloaded.
        val csvStrList = when (val csv = getDocCsvString(doc)) {
            is Either.Left -> return Either.Left(csv.a)
            is Either.Right -> csv.b
        }
        // По типу обмена данными, выгружаем файл с данными.
        // Результат будет указывать на то что документ выгружен или нет
        return when (settingsManager.exchange.exchangeType) {
            // The local, FTP and Yandex Disk unloaders all get the same progress flow, the
            // document and the CSV lines, and their Either is returned unchanged.
            ExchangeType.LOCAL -> checklistDocLocalUnloader.run(progress, doc, csvStrList)
            // The when is exhaustive over ExchangeType, so ONLINE needs a branch. It yields false,
            // which unloadAsFullLicense reads as not unloaded and therefore skips photos.
            ExchangeType.ONLINE -> false.toRight()
            ExchangeType.FTP -> checklistDocFtpUnloader.run(progress, doc, csvStrList)
            ExchangeType.YANDEX_DISK ->
                checklistDocYandexDiskUnloader.run(progress, doc, csvStrList)
        }
    }

    /**
     * Выгрузка всех привязанных операций по документу
     */
    private suspend fun unloadToirOperations(
        docId: String,
        unloadProgressListener: MutableSharedFlow<LoadingProgress>
    ) {
        // The logs are read again in getDocCsvString and unloadPhotos; each read is a separate
        // repository call.
        val checklistLogs = checklistLogDbRepository.getAllByDocId(docId)
        // A failed read is dropped silently: no linked records are unloaded, and unloadAsFiles
        // carries on with the CSV.
        if (checklistLogs !is Either.Right) return
        checklistLogs.b.forEach { checklistLogDb ->
            when (checklistLogDb.step?.dataType) {
                // Each step's data type selects one kind of linked record. A log whose step is
                // null, or whose type is not listed here, falls to the else branch and unloads
                // nothing.
                ChecklistStepDataType.DEFECT -> unloadDefectLogs(checklistLogDb.id, unloadProgressListener)
                ChecklistStepDataType.REPAIR -> unloadRepairDocs(checklistLogDb.id, unloadProgressListener)
                ChecklistStepDataType.OPERATE -> unloadOperateLogs(checklistLogDb.id, unloadProgressListener)
                else -> Unit
            }
        }
    }

    /**
     * Выгрузка несинхронизированных фотографий по логам чек-листа документа
     */
    private suspend fun unloadPhotos(docId: String): Either<Failure, UseCase.None> {
        // Unlike unloadToirOperations, a failed log read here is passed up as Left.
        val checklistLogs = when (val result = checklistLogDbRepository.getAllByDocId(docId)) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }
        // Each log first handles its own unsynced checklist photos. Only if that returns Right
        // does it move on, in ONLINE mode, to the photos of the linked repair, defect or operate
        // records.
        return checklistLogs
            .runBeforeLeftSuspend { checklistLog ->
                val photosResult: Either<Failure, UseCase.None> =
                    when (val photos = unsyncedChecklistPhotosByLogIdGetter.run(checklistLog.id)) {
                        is Either.Left -> Either.Left(photos.a)
                        is Either.Right -> photos.b.isNotEmpty().ifEitherOrNoneSuspend {
                            // An empty photo list skips the unloader call entirely.
                            checklistPhotosUnloader.run(photos.b)
                        }
                    }
                when (photosResult) {
                    is Either.Left -> Either.Left(photosResult.a)
                    // В онлайн-режиме выгружаем также фотографии привязанных операций
                    is Either.Right -> (settingsManager.exchange.exchangeType == ExchangeType.ONLINE)
                        .ifEitherOrNoneSuspend {
                            // In non-ONLINE modes this block is not used, so only the checklist
                            // log's own photos are handled here.
                            when (checklistLog.step?.dataType) {
                                ChecklistStepDataType.REPAIR -> unloadRepairPhotos(checklistLog.id)
                                ChecklistStepDataType.DEFECT -> unloadDefectPhotos(checklistLog.id)
                                ChecklistStepDataType.OPERATE -> unloadOperatePhotos(checklistLog.id)
                                else -> UseCase.None.toRight()
                            }
                        }
                }
            }.map { UseCase.None }
    }

    /**
     * Выгрузка фотографий ремонтных документов
     */
    private suspend fun unloadRepairPhotos(checklistLogId: String): Either<Failure, UseCase.None> {
        // Repair documents are fetched with getAllByChecklist, while defect and operate logs use
        // getAllFinishedByChecklist, so repair photos are looked up for every linked document.
        val repairDocs = when (val result = repairDocDbRepository.getAllByChecklist(checklistLogId)) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }
        // The first failed photo read or upload of the per-document loop is returned as Left.
        return repairDocs.runBeforeLeftSuspend { repairDocDb ->
            when (val photos = unsyncedRepairPhotosByDocIdGetter.run(repairDocDb.id)) {
                is Either.Left -> Either.Left(photos.a)
                is Either.Right -> photos.b.isNotEmpty().ifEitherOrNoneSuspend {
                    // Called only when the document has unsynced photos, and the whole list for
                    // that document is sent in one call.
                    repairPhotosUnloader.run(photos.b)
                }
            }
        }.map { UseCase.None }
    }

    /**
     * Выгрузка фотографий логов дефектов
     */
    private suspend fun unloadDefectPhotos(checklistLogId: String): Either<Failure, UseCase.None> {
        // Only finished defect logs are considered, the same filter unloadDefectLogs uses when
        // sending the logs themselves.
        val defectLogs = when (val result = defectLogDbRepository.getAllFinishedByChecklist(checklistLogId)) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }
        // The first per-log photo failure is returned to the caller as Left.
        return defectLogs.runBeforeLeftSuspend { defectLogDb ->
            when (val photos = unsyncedDefectPhotosByLogIdGetter.run(defectLogDb.id)) {
                is Either.Left -> Either.Left(photos.a)
                is Either.Right -> photos.b.isNotEmpty().ifEitherOrNoneSuspend {
                    // Called only for a non-empty list of unsynced photos for that defect log.
                    defectPhotosUnloader.run(photos.b)
                }
            }
        }.map { UseCase.None }
    }

    /**
     * Выгрузка фотографий логов операций
     */
    private suspend fun unloadOperatePhotos(checklistLogId: String): Either<Failure, UseCase.None> {
        // Uses the same finished-only filter as unloadOperateLogs.
        val operateLogs = when (val result = operateLogDbRepository.getAllFinishedByChecklist(checklistLogId)) {
            is Either.Left -> return Either.Left(result.a)
            is Either.Right -> result.b
        }
        // The first per-log photo failure is returned to the caller as Left.
        return operateLogs.runBeforeLeftSuspend { operateLogDb ->
            when (val photos = unsyncedOperatePhotosByLogIdGetter.run(operateLogDb.id)) {
                is Either.Left -> Either.Left(photos.a)
                is Either.Right -> photos.b.isNotEmpty().ifEitherOrNoneSuspend {
                    // Called only for a non-empty list of unsynced photos for that operate log.
                    operatePhotosUnloader.run(photos.b)
                }
            }
        }.map { UseCase.None }
    }

    // Unloads the repair documents linked to one checklist log. Both a failed read and the Either
    // returned by the loop are discarded, so the caller never learns of a failure.
    private suspend fun unloadRepairDocs(
        checklistLogId: String,
        unloadProgressListener: MutableSharedFlow<LoadingProgress>
    ) {
        // This is the same unfiltered query that unloadRepairPhotos uses.
        val repairDocsDb = repairDocDbRepository.getAllByChecklist(checklistLogId)
        if (repairDocsDb is Either.Right) {
            repairDocsDb.b
                .mapNotNull {
                    // The log entity takes priority, mapped with the row's checklistLogId; the
                    // task entity is used only when the log is null. A row with neither is dropped
                    // by mapNotNull.
                    it.log?.fromLogDbEntity(checklistLogId = it.checklistLogId) ?: it.task?.fromTaskDbEntity()
                }
                .runBeforeLeftSuspend { repairDoc -> repairDocUnloader.run(unloadProgressListener, repairDoc) }
        }
    }

    /**
     * Выгрузка всех привязанных логов завершённых дефектов по переданному Id лога чек-листа.
     */
    private suspend fun unloadDefectLogs(
        checklistLogId: String,
        unloadProgressListener: MutableSharedFlow<LoadingProgress>
    ) {
        // Only finished defect logs are fetched; a Left from the repository is ignored.
        val defectLogsDb = defectLogDbRepository.getAllFinishedByChecklist(checklistLogId)
        if (defectLogsDb is Either.Right) {
            // Each log is converted from its database entity and sent to defectLogUnloader with
            // the shared progress flow. The loop's result is not returned.
            defectLogsDb.b
                .runBeforeLeftSuspend { defectLogDb ->
                    defectLogUnloader.run(unloadProgressListener, defectLogDb.fromDbEntity())
                }
        }
    }

    /**
     * Выгрузка всех привязанных логов завершённых операций по переданному Id лога чек-листа.
     */
    private suspend fun unloadOperateLogs(
        checklistLogId: String,
        unloadProgressListener: MutableSharedFlow<LoadingProgress>
    ) {
        // Only finished operate logs are fetched; a Left from the repository is ignored.
        val operateLogsDb = operateLogDbRepository.getAllFinishedByChecklist(checklistLogId)
        if (operateLogsDb is Either.Right) {
            // Each log is converted from its database entity and sent to operateLogUnloader with
            // the shared progress flow. The loop's result is not returned.
            operateLogsDb.b
                .runBeforeLeftSuspend { operateLogDb ->
                    operateLogUnloader.run(unloadProgressListener, operateLogDb.fromDbEntity())
                }
        }
    }

    /** Получение строк документа в формате CSV */
    private fun getDocCsvString(doc: ChecklistDoc): Either<Failure, List<String>> {
        // The BOM flag is read once per call, before the logs are loaded.
        val useBom = settingsManager.exchange.isUnloadDataUseEncodingBom
        // A new mapper and a new result list are made on every call, so nothing carries over
        // between documents.
        val mapper = ChecklistLogToCsvStringMapper()
        // Lines are added in a fixed order: the header first, then the mapped rows, then the BOM
        // step. A document with no header and no rows gives an empty list. The middle map's own
        // return value is discarded, and the last map returns this list.
        val result = mutableListOf<String>()
        // Загружаем данные; a failed log read is returned as Left.
        return checklistLogDbRepository.getAllByDocId(doc.id)
            .map { list -> list.map { it.fromDbEntity() } }
            .map { list ->
                // Если есть header то добавляем
                doc.csvHeader()?.let { header -> result.add(header) }
                // Если есть строки то добавляем
                mapper.listToCsv(list)?.let { strList -> result.addAll(strList) }
                // Если нужно, добавляем BOM
                result.addBomIfNeeded(useBom)
            }
            .map { result }
    }

    /** Обновление статуса документа по Id */
    private fun updateDocStatus(docId: String): Either<Failure, Int> {
        // The status is always set to UNLOADED. The Int is passed back unchanged, and unloadAsDemo
        // compares it with zero.
        return checklistDocStatusByDocIdUpdater.run(docId, ChecklistDocStatus.UNLOADED)
    }
}
