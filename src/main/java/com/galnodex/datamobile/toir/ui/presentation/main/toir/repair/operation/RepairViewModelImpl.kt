/*
 * Drives the screen for one repair record: it loads the repair document and repair types, marks a
 * new document as viewed, then loads checklists, material logs and photos, and reports each step
 * to the UI as an Event. Every user action (repair type, comment, defect, taking to work,
 * completing, material quantity, photo) builds a copy of the held repairDoc, saves it through a
 * use case and, on success, keeps the saved copy as the new repairDoc. Use case calls run inside
 * withIo within coroutines started by launchOnMain, and each Either result becomes a Failed event
 * on Left or a Finished-style event on Right. repairDoc must be set by a successful init before
 * reload or any action reads it. getFileToTakePicture must run before createPhoto. location and
 * the shared repairDoc feed every save.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import android.location.Location
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.ifEitherOrNone
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.RepairDoc
import com.galnodex.datamobile.toir.data.models.toir.RepairMaterialDetail
import com.galnodex.datamobile.toir.data.models.toir.RepairType
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.Unit as ToirUnit
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetImagesUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetPreviewsUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.PhotoCreator
import com.galnodex.datamobile.toir.domain.usecases.photos.RepairPhotoDbSaver
import com.galnodex.datamobile.toir.domain.usecases.toir.DeleteRepairChecklistsByRepairDocIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetChecklistsByRepairTypeIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairMaterialLogsByRepairLogIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.PrepareRepairDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogDeleter
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairMaterialLogUsedQtyUpdater
import com.galnodex.datamobile.toir.domain.usecases.toir.SaveRepairDocAndLogUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.UpdateRepairDocStatusUseCase
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.extensions.toFile
import com.galnodex.datamobile.toir.extensions.toLatLonString
import java.io.File
import kotlinx.coroutines.Job

/**
 * Receives the element ids the screen was opened for. unitId, nodeId and operationId go to the
 * initial load, and unitId and nodeId also go to the checklist lookup. checklistLogId is only
 * written into the document when the repair is completed.
 */
class RepairViewModelImpl(
    private val unitId: String?,
    private val nodeId: String?,
    private val checklistLogId: String?,
    private val operationId: String?,
    private val prepareRepairDataUseCase: PrepareRepairDataUseCase,
    private val repairDocFinder: RepairDocFinder,
    private val getChecklistsByRepairTypeIdUseCase: GetChecklistsByRepairTypeIdUseCase,
    private val getRepairMaterialLogsByRepairLogIdUseCase: GetRepairMaterialLogsByRepairLogIdUseCase,
    private val deleteRepairChecklistsByRepairDocIdUseCase: DeleteRepairChecklistsByRepairDocIdUseCase,
    private val photoCreator: PhotoCreator,
    private val repairPhotoDbSaver: RepairPhotoDbSaver,
    private val getImagesUseCase: GetImagesUseCase,
    private val getPreviewsUseCase: GetPreviewsUseCase,
    private val downloadImagesByIdFromFtpUseCase: DownloadImagesByIdFromFtpUseCase,
    private val downloadImagesByIdFromYandexDiskUseCase: DownloadImagesByIdFromYandexDiskUseCase,
    private val saveRepairDocAndLogUseCase: SaveRepairDocAndLogUseCase,
    private val fileRepository: FileRepository,
    private val settingsManager: SettingsManager,
    private val logger: Logger,
    private val sessionProvider: SessionProvider,
    private val updateRepairDocStatusUseCase: UpdateRepairDocStatusUseCase,
    private val repairMaterialLogUsedQtyUpdater: RepairMaterialLogUsedQtyUpdater,
    private val repairMaterialLogDeleter: RepairMaterialLogDeleter,
) : RepairViewModel() {

    /**
     * Prefix placed at the start of every log message this class writes.
     */
    override val componentName: String = "Запись ремонта =>"
    /**
     * Becomes true once the first load has run to its end, including when that load ended with a
     * Failed or NotLoaded event.
     */
    override var wasInit: Boolean = false
        private set
    /**
     * Built once at construction from the current settings. The screen starts in LOADING. The
     * images flag is true in every mode except DISABLED. A later settings change does not alter
     * it.
     */
    override val screenState = createRepairScreenState(
        RepairScreenState.ContentState.LOADING,
        settingsManager.toir.needToGetRepairMaterials,
        settingsManager.toir.toirImagesLoadMode != ToirImagesLoadMode.DISABLED
    )

    /**
     * Set only in handleLoadDataResult and then replaced by each successful save or reload.
     * Reading it before a successful first load throws, because it is lateinit.
     */
    private lateinit var repairDoc: RepairDoc
    /**
     * Filled only by the first load. repairDocFinder returns just the document, so reloadData
     * sends this same list again.
     */
    private val repairTypes: MutableList<RepairType> = mutableListOf()
    /**
     * Cleared and refilled on each successful checklist load, so it holds only the latest result.
     */
    private val checklistDocs: MutableList<ChecklistDoc> = mutableListOf()
    /**
     * Set by getFileToTakePicture and read by createPhotoResult. A second camera request
     * overwrites it, so createPhoto then saves only the latest file.
     */
    private lateinit var createdImage: Image
    /**
     * Stays null until setLocation is called. It goes into the initial load params and, through
     * toLatLonString, into every save.
     */
    private var location: Location? = null
    /**
     * The save of a defect chosen on its screen. Coming back, the screen applies the defect before
     * its Init asks for a reload, so the reload waits for this save and reads the document that
     * holds the defect instead of overwriting it with the one read before.
     */
    private var applyDefectJob: Job? = null

    override fun init() {
        // loadData runs to completion before wasInit is set, because both run in the same
        // coroutine.
        launchOnMain {
            loadData()
            wasInit = true
        }
    }

    override fun reload() {
        launchOnMain {
            // A null job skips the wait, and join on a finished job returns at once. Only the most
            // recent applyDefect job is awaited.
            applyDefectJob?.join()
            reloadData()
        }
    }

    /**
     * Загрузка данных по ремонту
     */
    private suspend fun loadData() {
        // InProcess is sent before the use case call, so the UI can show progress while the call
        // runs.
        sendEvent(Event.LoadData.InProcess)

        // All three ids and the current location, which may still be null, go into one call. That
        // call returns both the document and the repair types.
        val result: Either<Failure, PrepareRepairDataUseCase.Result> = withIo {
            prepareRepairDataUseCase.run(
                PrepareRepairDataUseCase.Params(unitId, nodeId, operationId, location)
            )
        }

        when (result) {
            is Either.Left -> {
                val failure = result.a
                // On failure nothing is assigned, so repairDoc stays uninitialized and later
                // actions that read it cannot run.
                logger.writeActionIfEnabled("$componentName Ошибка загрузки данных экрана по причине: $failure")
                sendEvent(Event.LoadData.Failed(failure))
            }

            is Either.Right -> {
                // Only a Right result reaches the checks and assignments below.
                handleLoadDataResult(result.b)
            }
        }
    }

    /**
     * Обрабатывает успешный результат загрузки данных из PrepareRepairDataUseCase
     */
    private suspend fun handleLoadDataResult(loadDataResult: PrepareRepairDataUseCase.Result) {
        // Repair types are checked before the unit. If both are missing, only RepairTypesNotLoaded
        // is sent. Both early returns leave repairDoc unassigned.
        if (loadDataResult.repairTypes.isEmpty()) {
            sendEvent(Event.LoadData.RepairTypesNotLoaded)
            return
        }

        if (loadDataResult.repairDoc.unit == null) {
            sendEvent(Event.LoadData.UnitNotLoaded)
            return
        }

        // Assigned before setViewedStatus, which reads and updates this field.
        repairDoc = loadDataResult.repairDoc
        repairTypes.clear()
        repairTypes.addAll(loadDataResult.repairTypes)

        // This runs before Finished is sent, so the event carries the updated field.
        setViewedStatus()

        sendEvent(
            Event.LoadData.Finished(
                repairDoc = repairDoc,
                repairTypes = loadDataResult.repairTypes
            )
        )

        // Checklists load only when the document already has a repair type, and material logs only
        // when a repair log exists. The loads run in sequence in this coroutine, so their events
        // follow Finished in order: checklists, then material logs, then images.
        repairDoc.repairTypeId?.let { repairTypeId ->
            loadChecklistsByRepair(repairTypeId)
        }

        repairDoc.repairLogId?.let { repairLogId ->
            loadMaterialLogsByRepairLogId(repairLogId)
        }

        // Runs even when neither id above is present, because unit or node photos do not depend on
        // them.
        loadImagesForToirElementAndOperation()
    }

    /**
     * Перезагрузка данных по документу ремонта
     * Метод обновляет данные по repairDoc
     */
    private suspend fun reloadData() {
        // Unlike loadData, a reload neither checks the unit nor changes the viewed status. It
        // refreshes only the document and everything loaded from it.
        sendEvent(Event.ReloadData.InProcess)
        val result: Either<Failure, RepairDoc> = withIo {
            // Looks up the document by the id currently held, so a prior successful init is
            // required.
            repairDocFinder.run(repairDoc.id)
        }
        when (result) {
            is Either.Left -> {
                val failure = result.a
                logger.writeActionIfEnabled("$componentName Ошибка перезагрузки данных документа: $failure")
                sendEvent(Event.ReloadData.Failed(failure))
            }

            is Either.Right -> {
                // The fetched document replaces the held one before the follow-up loads, so those
                // loads use its current repair type and log ids.
                repairDoc = result.b
                sendEvent(
                    Event.ReloadData.Finished(
                        repairDoc = result.b,
                        repairTypes = repairTypes
                    )
                )

                repairDoc.repairTypeId?.let { repairTypeId ->
                    loadChecklistsByRepair(repairTypeId)
                }

                repairDoc.repairLogId?.let { repairLogId ->
                    loadMaterialLogsByRepairLogId(repairLogId)
                }

                loadImagesForToirElementAndOperation()
            }
        }
    }

    /**
     * Загрузка чек-листов по виду ремонта
     */
    private suspend fun loadChecklistsByRepair(repairTypeId: String) {
        // repairDoc.id is passed alongside the type, unit and node ids, so the checklists returned
        // are tied to this document.
        val result = withIo {
            getChecklistsByRepairTypeIdUseCase.run(
                GetChecklistsByRepairTypeIdUseCase.Params(
                    repairDocId = repairDoc.id,
                    repairTypeId = repairTypeId,
                    unitId = unitId,
                    nodeId = nodeId
                )
            )
        }

        when (result) {
            is Either.Left -> sendEvent(Event.LoadData.Failed(result.a))
            is Either.Right -> {
                checklistDocs.clear()
                checklistDocs.addAll(result.b)
                sendEvent(Event.LoadData.ChecklistsLoaded(result.b))
            }
        }
    }

    /**
     * Загрузка операций ремонта по repairLogId
     */
    private suspend fun loadMaterialLogsByRepairLogId(repairLogId: String) {
        // The result is not stored in this class. The list travels only in the event.
        val result = withIo {
            getRepairMaterialLogsByRepairLogIdUseCase.run(
                params = GetRepairMaterialLogsByRepairLogIdUseCase.Params(repairLogId)
            )
        }

        when (result) {
            is Either.Left -> sendEvent(Event.LoadData.Failed(result.a))
            is Either.Right -> sendEvent(Event.LoadData.MaterialLogsLoaded(result.b))
        }
    }

    /**
     * Установка статуса [Просмотрен] для документа при первом открытии
     */
    private suspend fun setViewedStatus() {
        // Only a NEW document changes. Any other status is left as is, and no update call is made.
        if (repairDoc.docStatus == RepairDocStatus.NEW) {
            repairDoc = repairDoc.copy(
                docStatus = RepairDocStatus.VIEWED,
            )
            withIo {
                updateRepairDocStatusUseCase.run(
                    UpdateRepairDocStatusUseCase.Params(
                        repairDocId = repairDoc.id,
                        repairDocStatus = RepairDocStatus.VIEWED
                    )
                )
            }
        }
    }

    /**
     * Only stores the location. Nothing is saved until the next load or save reads it.
     */
    override fun setLocation(location: Location) {
        this.location = location
    }

    /**
     * Загрузка сохранённых фото операции и узла\единицы
     */
    private suspend fun loadImagesForToirElementAndOperation() {
        // Node photos take precedence. downloadImages returns Unit, which is not null, so the unit
        // branch runs only when the node or its id is null. For example, with node N1 and unit U1
        // only NodeBook photos for N1 load.
        repairDoc.node?.id?.let { nodeId ->
            downloadImages(
                imageSource = ExchangeItemSource.BookItem.NodeBook,
                sourceId = nodeId
            )
        } ?: repairDoc.unit?.id?.let { unitId ->
            downloadImages(
                imageSource = ExchangeItemSource.BookItem.UnitBook,
                sourceId = unitId
            )
        }

        // Repair log photos are keyed by repairDoc.id, not by repairLogId. They load from the
        // store in every image mode, but only once a repair log exists.
        repairDoc.repairLogId?.let {
            loadImages(
                sourceId = repairDoc.id,
                imageSource = ExchangeItemSource.OperationItem.ToirRepairLog,
                isRefreshBottomSheet = false
            )
        }
    }

    /**
     * Метод загрузки изображения для конкретного источника (юнита\узла)
     * @param imageSource источник изображения
     * @param sourceId идентификатор элемента для которого скачиваются фотографии
     */
    private suspend fun downloadImages(imageSource: ExchangeItemSource.BookItem, sourceId: String) {
        // PRELOAD loads previews only, leaving full images to a tap. LOCAL and FULL_LOAD load
        // previews and then full images. DISABLED or any other mode loads nothing.
        when (settingsManager.toir.toirImagesLoadMode) {
            ToirImagesLoadMode.PRELOAD -> {
                loadPreviews(sourceId = sourceId, imageSource = imageSource)
            }

            ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD -> {
                loadPreviews(sourceId = sourceId, imageSource = imageSource)
                loadImages(
                    sourceId = sourceId,
                    imageSource = imageSource,
                    isRefreshBottomSheet = false
                )
            }

            else -> {}
        }
    }

    /**
     * Метод загрузки всех фотографий и их превью по заданным параметрам из БД
     * @param imageSource источник изображения
     * @param sourceId идентификатор элемента для которого скачиваются фотографии
     * @param isRefreshBottomSheet флаг для обновления фото в BottomSheetPhotoDialog
     */
    private suspend fun loadImages(
        sourceId: String,
        imageSource: ExchangeItemSource,
        isRefreshBottomSheet: Boolean = false
    ) {
        // Reads the full images saved for the given source and id.
        val result = withIo {
            getImagesUseCase.run(
                GetImagesUseCase.Params(
                    imageSource = imageSource,
                    sourceId = sourceId,
                )
            )
        }
        when (result) {
            is Either.Left -> sendEvent(Event.LoadImages.Failed(result.a))
            is Either.Right -> {
                // Finished carries the source, so the UI can tell unit, node and repair log photos
                // apart.
                sendEvent(Event.LoadImages.Finished(result.b, imageSource))
                // Only the camera and tap-download paths pass true, so an open photo sheet
                // refreshes after new images arrive.
                if (isRefreshBottomSheet) sendEvent(Event.LoadImages.UpdateBottomSheet(imageSource))
            }
        }
    }

    /**
     * Метод загрузки превью по заданным параметрам из БД
     * @param imageSource источник изображения
     * @param sourceId идентификатор элемента для которого скачиваются фотографии
     */
    private suspend fun loadPreviews(
        sourceId: String,
        imageSource: ExchangeItemSource.BookItem,
    ) {
        // Unlike loadImages, this accepts only book items (unit or node), never the repair log
        // source.
        val result = withIo {
            getPreviewsUseCase.run(
                GetPreviewsUseCase.Params(
                    imageSource = imageSource,
                    sourceId = sourceId
                )
            )
        }
        when (result) {
            is Either.Left -> sendEvent(Event.LoadPreviews.Failed(result.a))
            is Either.Right -> sendEvent(Event.LoadPreviews.Finished(result.b, imageSource))
        }
    }

    /**
     * Возвращает файл для сохранения фото из камеры по заданным параметрам
     */
    override fun getFileToTakePicture(imageId: String, imageSource: ExchangeItemSource): File {
        // imageId is used as the source id for the path. The path itself is created as a
        // directory, and the photo file is that path plus ".jpg". For example, a path ending in
        // /abc gives the directory /abc and the file /abc.jpg beside it.
        val imagePath =
            fileRepository.getImagePathByImageSource(imageSource = imageSource, sourceId = imageId)
        val imageFileFromPath = imagePath.toFile()
        if (!imageFileFromPath.exists()) imageFileFromPath.mkdirs()
        val image = Image(path = "$imagePath.jpg", artID = imageId)
        // Remembered here so createPhoto can save the picture the camera writes into this file.
        createdImage = image
        return File(image.path)
    }

    /**
     * Добавление фотографии для сущности по переданным параметрам
     */
    override fun createPhoto(imageId: String, imageSource: ExchangeItemSource) {
        // Expects getFileToTakePicture to have run first, since createPhotoResult reads
        // createdImage.
        launchOnMain {
            val result = withIo {
                createPhotoResult(imageSource)
            }
            // A failed save is reported as an image load failure, and no images are reloaded.
            if (result is Either.Left) sendEvent(Event.LoadImages.Failed(result.a))
            // imageId again serves as the source id when reloading, matching the path built in
            // getFileToTakePicture.
            if (result is Either.Right) {
                loadImages(
                    sourceId = imageId,
                    imageSource = imageSource,
                    isRefreshBottomSheet = true
                )
            }
        }
    }

    /**
     * Saves the created image for the given source; a repair log photo is also stored in the
     * database afterwards.
     */
    private fun createPhotoResult(imageSource: ExchangeItemSource): Either<Failure, UseCase.None> {
        // A failed save is rewrapped as its own Left, so the database saver is never reached when
        // the image was not stored.
        return when (val result = photoCreator.run(createdImage, imageSource)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> ifEitherOrNone(imageSource is ExchangeItemSource.OperationItem.ToirRepairLog) {
                repairPhotoDbSaver.run(createdImage)
            }
        }
    }

    /**
     * Метод записи работы и отправки её для синхронизации
     */
    override fun completeRepair(
        repairType: RepairType?,
        defectLog: DefectLog?,
        comment: String?,
        checklistDocs: List<ChecklistDoc>?,
        isConfirmWithoutChecklists: Boolean
    ) {
        // Logged before any check, so a save later refused for unfinished checklists is still
        // recorded.
        logger.writeUserActionIfEnabled("$componentName Запись ремонта")
        launchOnMain {
            sendEvent(Event.Save.InProcess)

            // null, если чек-листы не переданы
            val isAllChecklistsCompleted = checklistDocs?.all {
                it.status == ChecklistDocStatus.COMPLETED
            }

            // Only an explicit false blocks the save, and user confirmation overrides even that.
            // For example, with two checklists, one COMPLETED and one not, the result is false and
            // the save proceeds only when isConfirmWithoutChecklists is true.
            if (isAllChecklistsCompleted == false && !isConfirmWithoutChecklists) {
                sendEvent(Event.Save.ChecklistCompleteFailed)
                return@launchOnMain
            }

            // Building and saving share one withIo block. A Left from getRepairDocForComplete,
            // such as a missing unit or type, is returned unchanged and the save is skipped.
            val result = withIo {
                when (val docResult = getRepairDocForComplete(
                    repairDoc.unit,
                    repairDoc.node,
                    repairType,
                    defectLog,
                    comment,
                    location,
                    checklistLogId
                )) {
                    is Either.Left -> docResult
                    is Either.Right -> saveRepairDocAndLogUseCase.run(SaveRepairDocAndLogUseCase.Params(docResult.b))
                }
            }
            // Both a build failure and a save failure end here and are logged alike.
            when (result) {
                is Either.Left -> {
                    val failure = result.a
                    logger.writeActionIfEnabled("$componentName Не удалось сохранить ремонт по причине: $failure")
                    sendEvent(Event.Save.Failed(result.a))
                }

                is Either.Right -> {
                    // The saved document is kept, but no reload follows here.
                    repairDoc = result.b
                    logger.writeActionIfEnabled("$componentName Ремонт сохранён")
                    sendEvent(Event.Save.Finished)
                }
            }
        }
    }

    /**
     * Метод получения [RepairDoc] готового для записи
     */
    private fun getRepairDocForComplete(
        unit: ToirUnit?,
        node: Node?,
        repairType: RepairType?,
        defectLog: DefectLog?,
        comment: String?,
        location: Location?,
        checklistLogId: String?
    ): Either<Failure, RepairDoc> {
        // The unit is checked before the repair type, so with both missing only UnitIsEmpty is
        // returned. Node, defect and comment may be null, and a null value clears that field. For
        // example, a null comment removes any comment already saved.
        if (unit == null) return Failure.Feature.Repair.SaveRepairDoc.UnitIsEmpty.toLeft()
        if (repairType == null) return Failure.Feature.Repair.SaveRepairDoc.RepairTypeIsEmpty.toLeft()
        // The id stays the same, so the save updates this document. Exchange status becomes
        // FINISHED and document status COMPLETED, and finishedAt is set from timestampInSeconds.
        return repairDoc.copy(
            id = repairDoc.id,
            userId = sessionProvider.getSignedUser()?.user?.id,
            user = sessionProvider.getSignedUser()?.user,
            unitId = unit.id,
            unit = unit,
            nodeId = node?.id,
            node = node,
            repairTypeId = repairType.id,
            repairType = repairType,
            defectLogId = defectLog?.id,
            defectLog = defectLog,
            comment = comment,
            exchangeStatus = ExchangeStatus.FINISHED,
            docStatus = RepairDocStatus.COMPLETED,
            location = location.toLatLonString(),
            checklistLogId = checklistLogId,
            finishedAt = timestampInSeconds(),
        ).toRight()
    }

    /**
     * The repair type is saved without deleting checklists or material logs. changeRepairType is
     * the path that also deletes them.
     */
    override fun applyRepairType(repairType: RepairType) {
        launchOnMain {
            sendEvent(Event.Save.InProcess)
            // The save merges the current user and location into the document along with the type.
            val result = withIo { saveRepairDocAndLogByRepairType(repairType) }
            when (result) {
                is Either.Left -> sendEvent(Event.Save.Failed(result.a))
                is Either.Right -> {
                    repairDoc = result.b
                    sendEvent(Event.Save.RepairTypeSaved(repairType))
                    // reload starts its own coroutine, which first waits for any pending defect
                    // save and then fetches the document again.
                    reload()
                }
            }
        }
    }

    /**
     * The saved document replaces repairDoc before the deletions, so they use its id and
     * repairLog. The reload that follows fetches the document again by repairDoc.id.
     */
    override fun changeRepairType(repairType: RepairType) {
        launchOnMain {
            sendEvent(Event.Save.InProcess)
            val result = withIo { changeRepairTypeResult(repairType) }
            when (result) {
                is Either.Left -> sendEvent(Event.Save.Failed(result.a))
                is Either.Right -> {
                    // The event fires only after the save and both deletions succeed. If a
                    // deletion fails, repairDoc is already the saved copy but Failed is sent.
                    sendEvent(Event.Save.RepairTypeSaved(repairType))
                    reload()
                }
            }
        }
    }

    /**
     * Runs three steps in order, each stopping at its first Left: save the document with the new
     * type, delete its checklists by document id, then delete the material log of its repair log.
     */
    private suspend fun changeRepairTypeResult(repairType: RepairType): Either<Failure, UseCase.None> {
        // A save failure returns before anything is deleted.
        when (val res = saveRepairDocAndLogByRepairType(repairType)) {
            is Either.Left -> return Either.Left(res.a)
            is Either.Right -> repairDoc = res.b
        }

        // Uses the id of the document just saved, which the line above stored in repairDoc.
        when (val res = deleteRepairChecklistsByRepairDocIdUseCase.run(
            DeleteRepairChecklistsByRepairDocIdUseCase.Params(repairDoc.id)
        )) {
            is Either.Left -> return Either.Left(res.a)
            is Either.Right -> {}
        }

        // When the saved document has no repair log, nothing is deleted and the let yields null.
        val deleteRepairMaterialLogRes = repairDoc.repairLog?.let {
            repairMaterialLogDeleter.run(it.id)
        }

        // A deleter result, Left or Right, is returned as is. Only its absence becomes a plain
        // success.
        return deleteRepairMaterialLogRes ?: UseCase.None.toRight()
    }

    /**
     * Метод записи документа и операции ремонта по типу ремонта.
     */
    private suspend fun saveRepairDocAndLogByRepairType(repairType: RepairType): Either<Failure, RepairDoc> {
        // This local copy hides the field. Only the user, the repair type and the location change,
        // and every other field keeps its current value.
        val repairDoc = repairDoc.copy(
            userId = sessionProvider.getSignedUser()?.user?.id,
            user = sessionProvider.getSignedUser()?.user,
            repairTypeId = repairType.id,
            repairType = repairType,
            location = location.toLatLonString()
        )
        return saveRepairDocAndLogUseCase.run(SaveRepairDocAndLogUseCase.Params(repairDoc))
    }

    /**
     * The comment is saved with the current user and location. No reload follows.
     */
    override fun applyComment(comment: String?) {
        launchOnMain {
            // Comment saves send the same InProcess event as the other saves.
            sendEvent(Event.Save.InProcess)
            val result = withIo {
                // With no signed user, userId and user are both null.
                saveRepairDocAndLogUseCase.run(
                    SaveRepairDocAndLogUseCase.Params(
                        repairDoc.copy(
                            userId = sessionProvider.getSignedUser()?.user?.id,
                            user = sessionProvider.getSignedUser()?.user,
                            comment = comment,
                            location = location.toLatLonString()
                        )
                    )
                )
            }
            when (result) {
                is Either.Left -> sendEvent(Event.Save.Failed(result.a))
                is Either.Right -> {
                    // The held document is replaced, so later saves keep this comment.
                    repairDoc = result.b
                    sendEvent(Event.Save.CommentSaved(comment))
                }
            }
        }
    }

    override fun applyDefect(defectLog: DefectLog) {
        // The job is stored so reload can wait for this save. A second applyDefect replaces the
        // reference, and reload then waits only for the newer one.
        applyDefectJob = launchOnMain {
            sendEvent(Event.Save.InProcess)
            val result = withIo {
                saveRepairDocAndLogUseCase.run(
                    SaveRepairDocAndLogUseCase.Params(
                        // Sets the defect id and the DefectLog together; the user is re-read from
                        // the session.
                        repairDoc.copy(
                            userId = sessionProvider.getSignedUser()?.user?.id,
                            user = sessionProvider.getSignedUser()?.user,
                            defectLogId = defectLog.id,
                            defectLog = defectLog,
                            location = location.toLatLonString()
                        )
                    )
                )
            }
            when (result) {
                is Either.Left -> sendEvent(Event.Save.Failed(result.a))
                is Either.Right -> {
                    // Replaced before DefectSaved is sent, so a reload already waiting on this job
                    // reads the document with the defect.
                    repairDoc = result.b
                    sendEvent(Event.Save.DefectSaved(defectLog))
                }
            }
        }
    }

    /**
     * This puts the document in work, stamping the current user, start time and location. The
     * reload afterwards refreshes checklists, material logs and images.
     */
    override fun takeToWork() {
        launchOnMain {
            sendEvent(Event.Save.InProcess)
            // Moves the status to IN_WORK and sets startedAt from timestampInSeconds in the same
            // save.
            val result = withIo {
                saveRepairDocAndLogUseCase.run(
                    SaveRepairDocAndLogUseCase.Params(
                        repairDoc.copy(
                            docStatus = RepairDocStatus.IN_WORK,
                            userId = sessionProvider.getSignedUser()?.user?.id,
                            user = sessionProvider.getSignedUser()?.user,
                            startedAt = timestampInSeconds(),
                            location = location.toLatLonString()
                        )
                    )
                )
            }
            when (result) {
                is Either.Left -> sendEvent(Event.Save.Failed(result.a))
                is Either.Right -> {
                    repairDoc = result.b
                    // Sends Completed, not the Finished that completeRepair sends, so the UI can
                    // tell the two outcomes apart.
                    sendEvent(Event.Save.Completed)
                    reload()
                }
            }
        }
    }

    /**
     * Works in two paths. With a repair log, the quantity updates at once. Without one, the
     * document is saved first to obtain a log, then updated.
     */
    override fun updateMaterialQty(materialDetail: RepairMaterialDetail, qty: Float) {
        launchOnMain {
            // The repair log id here is the one on the held document, so it reflects the last save
            // or reload.
            repairDoc.repairLogId?.let { repairLogId ->
                updateRepairMaterialLog(
                    materialLog = materialDetail,
                    qty = qty,
                    repairLogId = repairLogId
                )
            } ?: run {
                // Операции ремонта ещё нет: сначала сохраняем документ с текущим пользователем и
                // местоположением
                val result: Either<Failure, RepairDoc> = withIo {
                    saveRepairDocAndLogUseCase.run(
                        SaveRepairDocAndLogUseCase.Params(
                            repairDoc.copy(
                                userId = sessionProvider.getSignedUser()?.user?.id,
                                user = sessionProvider.getSignedUser()?.user,
                                location = location.toLatLonString(),
                            )
                        )
                    )
                }
                // On Left nothing further happens in this branch and no event is sent.
                if (result is Either.Right) {
                    repairDoc = result.b
                    // If the saved document still has no repair log id, the quantity is not
                    // updated.
                    repairDoc.repairLogId?.let { repairLogId ->
                        updateRepairMaterialLog(
                            materialLog = materialDetail,
                            qty = qty,
                            repairLogId = repairLogId
                        )
                    }
                }
            }
        }
    }

    /**
     * Метод обновления количества ТМЦ в операции ремонта через обновлятель RepairMaterialLogUsedQtyUpdater
     * @param materialLog операция ремонта ТМЦ, у которой обновляется количество
     * @param qty новое количество ТМЦ
     */
    private suspend fun updateRepairMaterialLog(
        materialLog: RepairMaterialDetail,
        qty: Float,
        repairLogId: String
    ) {
        // The updater is keyed by repairDoc.id and the material detail. repairLogId is used only
        // to reload the material list afterwards.
        val result = withIo {
            repairMaterialLogUsedQtyUpdater.run(
                repairDocId = repairDoc.id,
                materialDetail = materialLog,
                usedQty = qty
            )
        }
        when (result) {
            is Either.Left -> sendEvent(Event.UpdateMaterialQtyFailed(result.a))
            is Either.Right -> { loadMaterialLogsByRepairLogId(repairLogId) }
        }
    }

    /**
     * Нажатие на фото
     */
    override fun handleUnitImageClick(unitId: String) {
        // In PRELOAD only previews were loaded, so a tap downloads full images from the configured
        // exchange. In LOCAL and FULL_LOAD the full images were already loaded at start, so the
        // tap only opens the photo sheet. Other modes or exchange types do nothing.
        launchOnMain {
            when (settingsManager.toir.toirImagesLoadMode) {
                ToirImagesLoadMode.PRELOAD -> {
                    when (settingsManager.exchange.exchangeType) {
                        ExchangeType.FTP -> {
                            downloadUnitImagesFromFtp(unitId = unitId)
                        }

                        ExchangeType.YANDEX_DISK -> {
                            downloadUnitImagesFromYandexDisk(unitId)
                        }

                        else -> {}
                    }
                }

                ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD -> {
                    sendEvent(Event.ImageClick.ImagesBottomSheet(ExchangeItemSource.BookItem.UnitBook))
                }

                else -> {}
            }
        }
    }

    override fun handleNodeImageClick(nodeId: String) {
        // Mirrors handleUnitImageClick with node images and the NodeBook source.
        launchOnMain {
            when (settingsManager.toir.toirImagesLoadMode) {
                ToirImagesLoadMode.PRELOAD -> {
                    when (settingsManager.exchange.exchangeType) {
                        ExchangeType.FTP -> downloadNodeImagesFromFtp(nodeId)
                        ExchangeType.YANDEX_DISK -> downloadNodeImagesFromYandexDisk(nodeId)
                        else -> {}
                    }
                }

                ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD -> {
                    sendEvent(Event.ImageClick.ImagesBottomSheet(ExchangeItemSource.BookItem.NodeBook))
                }

                else -> {}
            }
        }
    }

    /**
     * Скачивание изображений единицы с FTP и их последующая загрузка из БД
     */
    private suspend fun downloadUnitImagesFromFtp(unitId: String) {
        // InProcess names the source, while Finished and Failed do not. After the download, images
        // are read again from the store with a bottom sheet refresh.
        sendEvent(Event.DownloadImagesFromFtp.InProcess(ExchangeItemSource.BookItem.UnitBook))
        val result = withIo {
            downloadImagesByIdFromFtpUseCase.run(
                DownloadImagesByIdFromFtpUseCase.Params(ExchangeItemSource.BookItem.UnitBook, unitId)
            )
        }
        if (result is Either.Left) {
            sendEvent(Event.DownloadImagesFromFtp.Failed(result.a))
            return
        }
        if (result !is Either.Right) return
        sendEvent(Event.DownloadImagesFromFtp.Finished)
        loadImages(unitId, ExchangeItemSource.BookItem.UnitBook, true)
    }

    /**
     * Same flow as downloadUnitImagesFromFtp, with the NodeBook source and the node id.
     */
    private suspend fun downloadNodeImagesFromFtp(nodeId: String) {
        sendEvent(Event.DownloadImagesFromFtp.InProcess(ExchangeItemSource.BookItem.NodeBook))
        val result = withIo {
            downloadImagesByIdFromFtpUseCase.run(
                DownloadImagesByIdFromFtpUseCase.Params(ExchangeItemSource.BookItem.NodeBook, nodeId)
            )
        }
        if (result is Either.Left) {
            sendEvent(Event.DownloadImagesFromFtp.Failed(result.a))
            return
        }
        if (result !is Either.Right) return
        sendEvent(Event.DownloadImagesFromFtp.Finished)
        loadImages(nodeId, ExchangeItemSource.BookItem.NodeBook, true)
    }

    /**
     * Same flow as the FTP download, with the Yandex Disk use case and its own event set.
     */
    private suspend fun downloadUnitImagesFromYandexDisk(unitId: String) {
        sendEvent(Event.DownloadImagesFromYandexDisk.InProcess(ExchangeItemSource.BookItem.UnitBook))
        val result = withIo {
            downloadImagesByIdFromYandexDiskUseCase.run(
                DownloadImagesByIdFromYandexDiskUseCase.Params(ExchangeItemSource.BookItem.UnitBook, unitId)
            )
        }
        if (result is Either.Left) {
            sendEvent(Event.DownloadImagesFromYandexDisk.Failed(result.a))
            return
        }
        if (result !is Either.Right) return
        sendEvent(Event.DownloadImagesFromYandexDisk.Finished)
        loadImages(unitId, ExchangeItemSource.BookItem.UnitBook, true)
    }

    /**
     * Same flow as downloadUnitImagesFromYandexDisk, with the NodeBook source and the node id.
     */
    private suspend fun downloadNodeImagesFromYandexDisk(nodeId: String) {
        sendEvent(Event.DownloadImagesFromYandexDisk.InProcess(ExchangeItemSource.BookItem.NodeBook))
        val result = withIo {
            downloadImagesByIdFromYandexDiskUseCase.run(
                DownloadImagesByIdFromYandexDiskUseCase.Params(ExchangeItemSource.BookItem.NodeBook, nodeId)
            )
        }
        if (result is Either.Left) {
            sendEvent(Event.DownloadImagesFromYandexDisk.Failed(result.a))
            return
        }
        if (result !is Either.Right) return
        sendEvent(Event.DownloadImagesFromYandexDisk.Finished)
        loadImages(nodeId, ExchangeItemSource.BookItem.NodeBook, true)
    }
}
