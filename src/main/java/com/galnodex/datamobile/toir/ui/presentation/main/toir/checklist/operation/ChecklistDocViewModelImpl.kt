/*
 * Drives a screen that walks the user through the ordered steps of one checklist document and
 * reports each outcome to the UI by sending events. loadDoc fetches the document, keeps the steps
 * that have a step, orders them, loads unit or node book images, and then selects a step. Step
 * navigation shares currentStepIndex, currentStep and currentStepLog: selectStepByIndex sets them,
 * fillStepDetails creates a log for data-bearing step types, and loadStepData fetches that step's
 * images or linked ids. A step is saved by writeLog, which inserts or updates its log, then
 * reloadLogs runs and commitStep either moves on or finishes the document. Photo creation needs
 * getFileToTakePicture to run first, because it sets createdImage, which createImage reads.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import android.location.Location
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.map
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistToStep
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.domain.usecases.photos.ChecklistPhotoDbSaver
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromFtpUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.DownloadImagesByIdFromYandexDiskUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetImagesUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.GetPreviewsUseCase
import com.galnodex.datamobile.toir.domain.usecases.photos.PhotoCreator
import com.galnodex.datamobile.toir.domain.usecases.toir.GetNodeByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.GetUnitByIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.ChecklistDocStatusByDocIdUpdater
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.DefectLogIdsInChecklistFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocLogsUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.InsertChecklistLogUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.OperateLogIdsInChecklistFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.RepairDocIdsInChecklistFinder
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.UpdateChecklistLogUseCase
import com.galnodex.datamobile.toir.extensions.generateOperationId
import com.galnodex.datamobile.toir.extensions.orZero
import com.galnodex.datamobile.toir.extensions.toFile
import java.io.File

/**
 * docId names the document fetched by loadDoc and reloadLogs. When isFromRepair is true,
 * repairUnitId and repairNodeId replace the document's own unit and node ids when choosing book
 * images, and the unit or node entity is also loaded.
 */
class ChecklistDocViewModelImpl(
    internal val docId: String,
    private val isFromRepair: Boolean,
    private val repairUnitId: String?,
    private val repairNodeId: String?,
    internal val getChecklistDocDataUseCase: GetChecklistDocDataUseCase,
    private val getUnitByIdUseCase: GetUnitByIdUseCase,
    private val getNodeByIdUseCase: GetNodeByIdUseCase,
    private val getChecklistDocLogsUseCase: GetChecklistDocLogsUseCase,
    private val insertChecklistLogUseCase: InsertChecklistLogUseCase,
    private val updateChecklistLogUseCase: UpdateChecklistLogUseCase,
    internal val checklistDocStatusByDocIdUpdater: ChecklistDocStatusByDocIdUpdater,
    private val photoCreator: PhotoCreator,
    internal val checklistPhotoDbSaver: ChecklistPhotoDbSaver,

    private val getImagesUseCase: GetImagesUseCase,
    private val getPreviewsUseCase: GetPreviewsUseCase,
    internal val downloadImagesByIdFromFtpUseCase: DownloadImagesByIdFromFtpUseCase,
    internal val downloadImagesByIdFromYandexDiskUseCase: DownloadImagesByIdFromYandexDiskUseCase,
    private val fileRepository: FileRepository,

    private val sessionProvider: SessionProvider,
    private val settingsManager: SettingsManager,
    private val logger: Logger,

    private val repairDocIdsInChecklistFinder: RepairDocIdsInChecklistFinder,
    private val defectLogIdsInChecklistFinder: DefectLogIdsInChecklistFinder,
    private val operateLogIdsInChecklistFinder: OperateLogIdsInChecklistFinder
) : ChecklistDocViewModel() {

    // Prefix written before every message this class logs.
    override val componentName: String = "Документ чек-листа =>"
    // Becomes true at the end of the first init pass, so any later init call only refreshes the
    // current step's data.
    private var wasInited: Boolean = false

    // Assigned only in handleLoadChecklistDocResult. Members that read doc before a successful
    // load get the lateinit access exception.
    lateinit var doc: ChecklistDoc
    // Filtered, position-sorted steps. Every index used by currentStepIndex and Event.StepChanged
    // points into this list.
    private var steps: List<ChecklistToStep> = listOf()
    // Stays 0 until another step is selected. handleLoadChecklistDocResult treats 0 as "no step
    // chosen yet".
    private var currentStepIndex: Int = 0
    // Null until the first successful selectStepByIndex. Its dataType decides what
    // refreshStepData, loadStepData and writeLog do.
    private var currentStep: ChecklistStep? = null
    /**
     * Текущий шаг чек листа. When null, the current step has no log yet, so writeLog inserts one
     * instead of updating.
     */
    private var currentStepLog: ChecklistLog? = null

    // Set by getFileToTakePicture and read by createImage and createOperationPhotoAndSave, so a
    // picture file must be requested before either runs.
    internal lateinit var createdImage: Image

    // The screen starts in LOADING. The last flag is true for every images load mode except
    // DISABLED.
    override val screenState: ChecklistDocScreenState = getChecklistDocScreenState(
        ChecklistDocScreenState.ContentState.LOADING,
        isFromRepair,
        settingsManager.toir.toirImagesLoadMode != ToirImagesLoadMode.DISABLED
    )

    // Entry point from the UI. It can be called many times, for example each time the screen comes
    // back.
    override fun init() {
        launchOnMain {
            // First call loads the whole document, later calls only refresh the current step
            if (!wasInited) {
                loadDoc()
            } else {
                refreshStepData()
            }
            // Set after either branch, so the full load runs only on the first call.
            wasInited = true
        }
    }

    // Sends InProcess first. A failure is logged and sent as Failed; a success goes on to
    // handleLoadChecklistDocResult.
    private suspend fun loadDoc() {
        sendEvent(ChecklistDocViewModel.Event.LoadData.InProcess)
        // withIo runs the use case off the main dispatcher, and the result comes back here on
        // main.
        val result = withIo { getChecklistDocDataUseCase.run(GetChecklistDocDataUseCase.Params(docId)) }
        if (result is Either.Left) {
            val failure: Failure = result.a
            logger.writeActionIfEnabled("$componentName Ошибка загрузки данных экрана по причине: $failure")
            sendEvent(ChecklistDocViewModel.Event.LoadData.Failed(failure))
        }
        if (result is Either.Right) {
            handleLoadChecklistDocResult(result.b)
        }
    }

    // Unlike selectStepByIndex, this skips fillStepDetails and StepChanged. It only re-fetches
    // data for the step already shown. A null current step or any other data type does nothing.
    private suspend fun refreshStepData() {
        when (currentStep?.dataType) {
            // Photo steps reload their step data (the images). The other listed types reload
            // type-specific details.
            ChecklistStepDataType.PHOTO -> loadStepData()
            ChecklistStepDataType.REPAIR -> {
                loadRepairStepDetails()
            }

            ChecklistStepDataType.DEFECT -> {
                loadDefectStepDetails()
            }

            ChecklistStepDataType.OPERATE -> {
                loadOperateStepDetails()
            }

            else -> {}
        }
    }

    // Emits ChecklistNotLoaded, StepsNotLoaded or Finished, starts the book image loading, and
    // then picks which step to show.
    private suspend fun handleLoadChecklistDocResult(checklistDoc: ChecklistDoc) {
        doc = checklistDoc
        // Steps without a step are dropped and the rest ordered by position, so index 0 is the
        // lowest-positioned real step.
        steps = doc.checklist?.steps
            ?.filter { it.step != null }
            ?.sortedWith(ChecklistToStepPositionComparator())
            .orEmpty()

        // Without a checklist the step list is also empty, so this check has to come before the
        // steps check to tell the two cases apart.
        if (doc.checklist == null) {
            sendEvent(
                Event.LoadData.ChecklistNotLoaded
            )
            return
        }

        if (steps.isEmpty()) {
            sendEvent(
                Event.LoadData.StepsNotLoaded
            )
            return
        }

        sendEvent(
            Event.LoadData.Finished(checklistDoc, steps.size.orZero())
        )

        // Example: with isFromRepair true, the ids come from the constructor even if the document
        // has its own unit or node.
        val unitId = if (isFromRepair) repairUnitId else doc.unit?.id
        val nodeId = if (isFromRepair) repairNodeId else doc.node?.id

        // The node wins when both ids exist. With only a unit id, the unit book is used. With
        // neither id, no book images are loaded. Failing to load the unit or node entity does not
        // stop the image download after it.
        if (nodeId == null) {
            unitId?.let {
                if (isFromRepair) loadUnitById(it)
                downloadBookImages(ExchangeItemSource.BookItem.UnitBook, it)
            }
        } else {
            if (isFromRepair) loadNodeById(nodeId)
            downloadBookImages(ExchangeItemSource.BookItem.NodeBook, nodeId)
        }

        // On the first load the index is 0. If the document already has any logs,
        // SelectOpenDocStep is sent and no step is selected here, so the choice waits for a later
        // request. A null or empty log list selects the first step. A non-zero index re-selects
        // that same step.
        if (currentStepIndex == 0 || currentStep == null) {
            doc.logs
                ?.let { logs ->
                    if (logs.isNotEmpty()) {
                        sendEvent(
                            Event.SelectOpenDocStep
                        )
                        return
                    }
                }
            selectFirstStep()
        } else {
            selectStepByIndex(currentStepIndex)
        }
    }

    // PRELOAD loads only previews. LOCAL and FULL_LOAD load previews and then full images. Any
    // other mode loads nothing.
    private suspend fun downloadBookImages(
        imageSource: ExchangeItemSource.BookItem, sourceId: String
    ) {
        when (settingsManager.toir.toirImagesLoadMode) {
            ToirImagesLoadMode.PRELOAD -> {
                loadPreviews(sourceId, imageSource)
            }

            ToirImagesLoadMode.LOCAL,
            ToirImagesLoadMode.FULL_LOAD -> {
                loadPreviews(sourceId, imageSource)
                loadImages(sourceId, imageSource = imageSource)
            }

            else -> {}
        }
    }

    // Sends UnitLoaded or Failed. A failure here is reported but does not end the load flow.
    private suspend fun loadUnitById(unitId: String) {
        val result = withIo {
            getUnitByIdUseCase.run(GetUnitByIdUseCase.Params(unitId))
        }
        if (result is Either.Left) {
            sendEvent(
                Event.LoadData.Failed(result.a)
            )
        }
        if (result is Either.Right) {
            sendEvent(
                Event.LoadData.UnitLoaded(result.b)
            )
        }
    }

    // Same pattern as loadUnitById, for a node.
    private suspend fun loadNodeById(nodeId: String) {

        val result = withIo { getNodeByIdUseCase.run(GetNodeByIdUseCase.Params(nodeId)) }
        if (result is Either.Left) {
            sendEvent(ChecklistDocViewModel.Event.LoadData.Failed(result.a))
        }
        if (result is Either.Right) {
            val node = result.b
            sendEvent(ChecklistDocViewModel.Event.LoadData.NodeLoaded(node))
        }
    }

    // Public

    override fun requestNextStep() {
        launchOnMain {
            selectNextStep()
        }
    }

    override fun requestPreviousStep() {
        launchOnMain {
            selectPreviousStep()
        }
    }

    override fun requestFirstStep() {
        launchOnMain {
            selectFirstStep()
        }
    }

    override fun requestLastLogStep() {
        launchOnMain {
            // Null when there are no logs, or when the newest log's step is not in steps. Both
            // cases fall back to the first step.
            val lastModifiedStepIndex = getLastModifiedStepIndex()
            if (lastModifiedStepIndex != null) {
                selectStepByIndex(lastModifiedStepIndex)
            } else {
                selectFirstStep()
            }
        }
    }

    // Private

    private suspend fun selectFirstStep() {
        // The index is reset before selecting. If steps is empty, selectStepByIndex returns early
        // and the index stays 0.
        currentStepIndex = 0
        selectStepByIndex(currentStepIndex)
    }

    private suspend fun selectNextStep() {
        val nextIndex = currentStepIndex + 1
        // Example: with 3 steps and index 2, nextIndex 3 is past the last index 2, so the call
        // does nothing.
        if (nextIndex <= steps.size - 1) {
            selectStepByIndex(nextIndex)
        }
    }

    private suspend fun selectPreviousStep() {
        // At index 0 there is no previous step, so nothing happens.
        if (currentStepIndex > 0) {
            selectStepByIndex(currentStepIndex - 1)
        }
    }

    private suspend fun selectStepByIndex(stepIndex: Int) {
        // An out-of-range index returns without changing state or sending an event.
        val toStep = steps.getOrNull(stepIndex) ?: return
        val step = toStep.step ?: return
        // State is updated before fillStepDetails and loadStepData, because loadStepData reads
        // currentStep.
        currentStep = step
        currentStepIndex = stepIndex

        // This runs before the event, so StepChanged carries the step's log, including one just
        // created.
        fillStepDetails(step)

        sendEvent(ChecklistDocViewModel.Event.StepChanged(stepIndex, step, currentStepLog))

        // Runs after StepChanged, so the step is announced before its images or ids arrive.
        loadStepData()
    }

    // With an empty steps list, size - 1 is -1, so this is false for every valid index.
    private fun isLastStep(): Boolean = currentStepIndex == steps.size - 1

    private suspend fun fillStepDetails(step: ChecklistStep) {
        val stepLog = getDocLogByStepId(step.id)
        // Steps with extra data need a log to attach that data to, so one is created on first visit
        currentStepLog = if(stepLog == null && step.dataType in arrayOf(
                ChecklistStepDataType.PHOTO,
                ChecklistStepDataType.REPAIR,
                ChecklistStepDataType.DEFECT,
                ChecklistStepDataType.OPERATE
        )) {
            withIo {
               createDocStepLog(step = step)
            }
            getDocLogByStepId(step.id)
        } else {
            stepLog
        }
    }

    // A photo step with no log loads no images. Repair, defect and operate steps with no log
    // report a StepIdIsNull failure through their loaders.
    private suspend fun loadStepData() {
        when(currentStep?.dataType) {
            ChecklistStepDataType.PHOTO -> {
                currentStepLog?.let {
                    // Photo-step images are keyed by the step log's id together with the document
                    // id.
                    loadImages(sourceId = it.id, docId = doc.id, imageSource = ExchangeItemSource.OperationItem.ToirChecklistLog)
                }
            }
            ChecklistStepDataType.REPAIR -> {
                loadRepairStepDetails()
            }
            ChecklistStepDataType.DEFECT -> {
                loadDefectStepDetails()
            }
            ChecklistStepDataType.OPERATE -> {
                loadOperateStepDetails()
            }
            else -> {}
        }
    }

    private fun getDocLogByStepId(stepId: String): ChecklistLog? {
        // If several logs share a step id, the first one in doc.logs is used.
        return doc.logs?.firstOrNull {log -> log.checklistStepId == stepId }
    }

    private fun getLastModifiedStepIndex(): Int? {
        // The newest log by date wins; the sort keeps list order, so among equal dates the later
        // entry is taken.
        val lastModifiedLog = doc.logs?.sortedWith(LastModifiedStepIndexComparator())?.lastOrNull()
        if (lastModifiedLog != null) {
            // Maps the log back to a position in the filtered, sorted list. A log whose step was
            // filtered out gives -1, which becomes null.
            val index = steps.indexOfFirst { it.checklistStepId == lastModifiedLog.checklistStepId }
            return if (index != -1) index else null
        }
        return null
    }

    // Always reports success; a failed insert only leaves the step without a log
    private suspend fun createDocStepLog(step: ChecklistStep): Either<Failure, UseCase.None> {
        // With no checklist there is nothing to link the log to, so nothing is inserted.
        val checklist = doc.checklist ?: return UseCase.None.toRight()
        // The log is created with a null value and null location. Once it is current, writeLog
        // updates it rather than inserting another one.
        val params = InsertChecklistLogUseCase.Params(
            logId = generateOperationId(),
            docId = doc.id,
            checklistId = checklist.id,
            checklistStepId = step.id,
            value = null,
            userId = sessionProvider.getSignedUser()?.user?.id!!,
            location = null
        )

        // Logs are reloaded only after a successful insert. A failed insert returns nothing to the
        // caller.
        val insertResult = insertChecklistLogUseCase.run(params = params)
        if (insertResult is Either.Right) {
            reloadLogs()
        }
        return UseCase.None.toRight()
    }

    private suspend fun loadRepairStepDetails() {
        val useCaseResult = withIo {
            // A missing current log becomes a StepIdIsNull failure instead of a query.
            currentStepLog?.id?.let { repairDocIdsInChecklistFinder.run(it) } ?: Failure.Feature.Checklist.StepIdIsNull.toLeft()
        }
        if(useCaseResult is Either.Left)
            sendEvent(Event.LoadData.Failed(useCaseResult.a))
        if(useCaseResult is Either.Right)
            sendEvent(Event.LoadData.RepairDocIds(useCaseResult.b))
    }

    /**
     * Загрузка идентификаторов журналов дефектов текущего шага чек листа.
     */
    private suspend fun loadDefectStepDetails() {
        val defectIdsEither = withIo {
            // Same pattern as the repair loader: no log id gives StepIdIsNull, otherwise ids are
            // found by the log id.
            currentStepLog?.id?.let { defectLogIdsInChecklistFinder.run(it) }
                ?: Failure.Feature.Checklist.StepIdIsNull.toLeft()
        }
        when (defectIdsEither) {
            is Either.Left -> sendEvent(Event.LoadData.Failed(defectIdsEither.a))
            is Either.Right -> sendEvent(Event.LoadData.DefectLogIds(defectIdsEither.b))
        }
    }

    /**
     * Загрузка идентификаторов журналов операций текущего шага чек листа.
     */
    private suspend fun loadOperateStepDetails() {
        val operateIdsEither = withIo {
            // Same as the defect loader, but it finds operation log ids.
            currentStepLog?.id?.let { operateLogIdsInChecklistFinder.run(it) }
                ?: Failure.Feature.Checklist.StepIdIsNull.toLeft()
        }
        when (operateIdsEither) {
            is Either.Left -> sendEvent(Event.LoadData.Failed(operateIdsEither.a))
            is Either.Right -> sendEvent(Event.LoadData.OperateLogIds(operateIdsEither.b))
        }
    }

    /**
     * Загрузка изображений документа.
     * @param sourceId - Идентификатор источника
     * @param docId - Идентификатор документа
     * @param imageSource - Источник изображения
     * @param isRefreshBottomSheet - Обновить данные в Bottom Sheet
     */
    private suspend fun loadImages(
        sourceId: String, docId: String? = null, imageSource: ExchangeItemSource,
        isRefreshBottomSheet: Boolean = false
    ) {
        // docId is left null for book images and set for checklist-log photos.
        val imagesEither = withIo {
            val params = GetImagesUseCase.Params(imageSource = imageSource, sourceId = sourceId, docId = docId)
            getImagesUseCase.run(params)
        }
        when (imagesEither) {
            is Either.Left -> {
                // Returns early, so the bottom-sheet refresh below happens only after a successful
                // load.
                sendEvent(Event.LoadImages.Failed(imagesEither.a))
                return
            }
            is Either.Right -> sendEvent(Event.LoadImages.Finished(imagesEither.b, imageSource))
        }
        if (isRefreshBottomSheet) sendEvent(Event.LoadImages.UpdateBottomSheet(imageSource))
    }

    // Only book sources get previews. The result is folded straight into a Failed or Finished
    // event.
    private suspend fun loadPreviews(sourceId: String, imageSource: ExchangeItemSource.BookItem) {
        withIo {
            getPreviewsUseCase.run(GetPreviewsUseCase.Params(imageSource, sourceId))
        }.fold(
            onLeft = { failure -> sendEvent(Event.LoadPreviews.Failed(failure)) },
            onRight = { images -> sendEvent(Event.LoadPreviews.Finished(images, imageSource)) }
        )
    }

    override fun getFileToTakePicture(imageId: String, imageSource: ExchangeItemSource): File {
        // The directory is built from the image source, the document id and the image id.
        val path = fileRepository.getImagePathByImageSource(imageSource, doc.id, imageId)
        val pathToCreate = path.toFile()
        // mkdirs creates path itself and any missing parents. That also guarantees the parent
        // directory of the sibling file path.jpg exists.
        if (!pathToCreate.exists()) {
            pathToCreate.mkdirs()
        }

        // the photo file itself is stored with a .jpg extension
        val filePath = "$path.jpg"
        // Both id and artID take imageId. The same object is later passed to photoCreator and
        // checklistPhotoDbSaver.
        createdImage = Image(
            path = filePath,
            id = imageId,
            artID = imageId,
        )
        return File(createdImage.path)
    }

    internal fun createImage(imageSource: ExchangeItemSource): Either<Failure, UseCase.None> {
        // Uses createdImage and doc.id together, so it depends on getFileToTakePicture having run
        // first for the same photo.
        return photoCreator.run(createdImage, imageSource, doc.id)
    }

    /**
     * Создание и сохранение фото операции.
     */
    private fun createOperationPhotoAndSave(): Either<Failure, UseCase.None> {
        // The database record is saved only after the photo is created. The first failure is
        // returned and the save step is skipped.
        return when (val result = createImage(ExchangeItemSource.OperationItem.ToirChecklistLog)) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> checklistPhotoDbSaver.run(doc.id, createdImage)
        }
    }

    override fun createUnitPhoto(imageId: String) {
        createPhotoAndReloadImages(imageId, ExchangeItemSource.BookItem.UnitBook)
    }

    override fun createNodePhoto(imageId: String) {
        createPhotoAndReloadImages(imageId, ExchangeItemSource.BookItem.NodeBook)
    }

    // Unit and node photos share this path: create the photo off main, then reload images keyed by
    // imageId and refresh the bottom sheet.
    private fun createPhotoAndReloadImages(
        imageId: String,
        imageSource: ExchangeItemSource.BookItem,
    ) {
        launchOnMain {

            withIo { createImage(imageSource) }.fold(
                onLeft = { failure -> sendEvent(Event.LoadImages.Failed(failure)) },
                onRight = {
                    loadImages(
                        sourceId = imageId,
                        imageSource = imageSource,
                        isRefreshBottomSheet = true
                    )
                }
            )
        }
    }

    override fun createOperationPhoto(imageId: String) {
        launchOnMain {

            // Unlike book photos, a failure here is also logged. The reload passes doc.id,
            // matching how checklist-log images are queried.
            withIo { createOperationPhotoAndSave() }.fold(
                onLeft = { failure ->
                    logger.writeActionIfEnabled("$componentName Ошибка записи лога фото по причине: $failure")
                    sendEvent(Event.LoadImages.Failed(failure))
                },
                onRight = {
                    loadImages(
                        sourceId = imageId,
                        docId = doc.id,
                        imageSource = ExchangeItemSource.OperationItem.ToirChecklistLog,
                        isRefreshBottomSheet = true
                    )
                }
            )
        }
    }

    // Запись лога и конец операции
    override fun writeLogAndCommitStep(stepFormData: ChecklistStepFormData, location: Location?) {
        // Order: write the log, reload logs, send Finished, then advance to the next step or
        // finish the document.
        launchOnMain {
            sendEvent(Event.WriteLog.InProcess)

            val writeResult = writeLog(stepFormData, location)
            when (writeResult) {
                is Either.Left -> {
                    logger.writeActionIfEnabled("$componentName Ошибка записи лога по причине: ${writeResult.a}")
                    sendEvent(Event.WriteLog.Failed(writeResult.a))
                }

                is Either.Right -> {
                    // The reload result is not checked, so Finished is sent even if the reload
                    // fails.
                    reloadLogs()
                    sendEvent(Event.WriteLog.Finished)
                    commitStep()
                }
            }
        }
    }

    // Runs on IO. A WITHOUT_TYPE step stores nothing and succeeds. With no current log a new one
    // is inserted with the form value. Otherwise the existing log is updated.
    private suspend fun writeLog(
        stepFormData: ChecklistStepFormData,
        location: Location?
    ): Either<Failure, UseCase.None> {
        return withIo {
            val log = currentStepLog
            val step = currentStep

            return@withIo when {
                step?.dataType == ChecklistStepDataType.WITHOUT_TYPE -> UseCase.None.toRight()
                log == null -> {
                    insertChecklistLogUseCase.run(
                        params = InsertChecklistLogUseCase.Params(
                            logId = generateOperationId(),
                            docId = doc.id,
                            checklistId = doc.checklist?.id!!,
                            checklistStepId = currentStep?.id!!,
                            value = stepFormData.toDbStringValue(),
                            userId = sessionProvider.getSignedUser()?.user?.id!!,
                            location = location
                        )
                    )
                }

                else -> {
                    updateChecklistLogUseCase.run(
                        params = UpdateChecklistLogUseCase.Params(
                            logId = log.id,
                            value = stepFormData.toDbStringValue(),
                            userId = sessionProvider.getSignedUser()?.user?.id!!,
                            location = location
                        )
                    )
                }
            }
        }
    }

    private suspend fun commitStep() {
        when {
            // On the last step, saving finishes the document. On any earlier step it moves to the
            // next one.
            isLastStep() -> finishDocAndExit()
            else -> selectNextStep()
        }
    }

    private suspend fun finishDocAndExit() {
        // Sends InProcess, runs the finishing work off main, then logs and sends Failed, or sends
        // Finished.
        sendEvent(Event.FinishDoc.InProcess)

        val result = withIo { finishDocAndExitWork() }
        when (result) {
            is Either.Left -> {
                logger.writeActionIfEnabled("$componentName Ошибка завершения документа по причине: ${result.a}")
                sendEvent(Event.FinishDoc.Failed(result.a))
            }

            is Either.Right -> {
                sendEvent(Event.FinishDoc.Finished)
            }
        }
    }

    // Reload logs
    private suspend fun reloadLogs(): Either<Failure, UseCase.None> = withIo {
        // On success the result is mapped through ReloadLogsCallback(this). A Left passes through
        // map unchanged.
        getChecklistDocLogsUseCase.run(GetChecklistDocLogsUseCase.Params(docId))
    }.map(ReloadLogsCallback(this))

    //region Images

    // Handle unit image click
    override fun handleUnitImageClick(unitId: String) {
        // In LOCAL and FULL_LOAD modes the full images were already loaded at startup, so only the
        // bottom sheet opens. In PRELOAD mode only previews exist, so full images are downloaded
        // using the configured exchange type. A missing exchange setting does nothing.
        launchOnMain {
            when (settingsManager.toir.toirImagesLoadMode) {
                ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD -> {
                    sendEvent(
                        Event.ImageClick.ImagesBottomSheet(
                            ExchangeItemSource.BookItem.UnitBook
                        )
                    )
                }

                ToirImagesLoadMode.PRELOAD -> {
                    when (settingsManager.exchange?.exchangeType) {
                        ExchangeType.FTP -> downloadUnitImagesFromFtp(unitId)
                        ExchangeType.YANDEX_DISK -> downloadUnitImagesFromYandexDisk(unitId)
                        else -> {
                            // Do nothing
                        }
                    }
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    // Handle node image click
    override fun handleNodeImageClick(nodeId: String) {
        // Same decision as handleUnitImageClick, using the node book source and node downloads.
        launchOnMain {
            when (settingsManager.toir.toirImagesLoadMode) {
                ToirImagesLoadMode.LOCAL, ToirImagesLoadMode.FULL_LOAD -> {
                    sendEvent(
                        Event.ImageClick.ImagesBottomSheet(
                            ExchangeItemSource.BookItem.NodeBook
                        )
                    )
                }

                ToirImagesLoadMode.PRELOAD -> {
                    when (settingsManager.exchange?.exchangeType) {
                        ExchangeType.FTP -> downloadNodeImagesFromFtp(nodeId)
                        ExchangeType.YANDEX_DISK -> downloadNodeImagesFromYandexDisk(nodeId)
                        else -> {
                            // Do nothing
                        }
                    }
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    // Download unit image from FTP
    private suspend fun downloadUnitImagesFromFtp(
        unitId: String,
    ) {
        // Sends InProcess, downloads on IO, then either sends Failed or sends Finished and reloads
        // the unit images into the bottom sheet.
        sendEvent(
            Event.DownloadImagesFromFtp.InProcess(
                ExchangeItemSource.BookItem.UnitBook
            )
        )

        val loadingResult =
            withIo {
                downloadUnitImagesFromFtpTask(unitId)
            }

        when (loadingResult) {
            is Either.Left -> sendEvent(Event.DownloadImagesFromFtp.Failed(loadingResult.a))
            is Either.Right -> {
                sendEvent(Event.DownloadImagesFromFtp.Finished)

                // Reload images
                loadImages(
                    sourceId = unitId,
                    imageSource = ExchangeItemSource.BookItem.UnitBook,
                    isRefreshBottomSheet = true
                )
            }
        }
    }

    //endregion Images

    private suspend fun downloadNodeImagesFromFtp(nodeId: String) {
        // Node counterpart of the FTP unit download, with the same event order.
        sendEvent(
            ChecklistDocViewModel.Event.DownloadImagesFromFtp.InProcess(
                imageSource = ExchangeItemSource.BookItem.NodeBook,
            ),
        )

        val result = withIo { downloadNodeImagesFromFtpTask(nodeId) }
        if (result is Either.Left) {
            sendEvent(ChecklistDocViewModel.Event.DownloadImagesFromFtp.Failed(result.a))
        }
        if (result is Either.Right) {
            sendEvent(ChecklistDocViewModel.Event.DownloadImagesFromFtp.Finished)
            loadImages(
                sourceId = nodeId,
                imageSource = ExchangeItemSource.BookItem.NodeBook,
                isRefreshBottomSheet = true
            )
        }
    }

    // Same flow as the FTP unit download, but it uses the Yandex Disk task and events.
    private suspend fun downloadUnitImagesFromYandexDisk(unitId: String) {
        sendEvent(
            ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.InProcess(
                imageSource = ExchangeItemSource.BookItem.UnitBook,
            ),
        )

        val result = withIo { downloadUnitImagesFromYandexDiskTask(unitId) }
        if (result is Either.Left) {
            sendEvent(ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.Failed(result.a))
        }
        if (result is Either.Right) {
            sendEvent(ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.Finished)
            loadImages(
                sourceId = unitId,
                imageSource = ExchangeItemSource.BookItem.UnitBook,
                isRefreshBottomSheet = true
            )
        }
    }

    // Yandex Disk counterpart for node images. On success the node images reload and the bottom
    // sheet refreshes.
    private suspend fun downloadNodeImagesFromYandexDisk(nodeId: String) {
        sendEvent(
            ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.InProcess(
                imageSource = ExchangeItemSource.BookItem.NodeBook,
            ),
        )

        val result = withIo { downloadNodeImagesFromYandexDiskTask(nodeId) }
        if (result is Either.Left) {
            sendEvent(ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.Failed(result.a))
        }
        if (result is Either.Right) {
            sendEvent(ChecklistDocViewModel.Event.DownloadImagesFromYandexDisk.Finished)
            loadImages(
                sourceId = nodeId,
                imageSource = ExchangeItemSource.BookItem.NodeBook,
                isRefreshBottomSheet = true
            )
        }
    }
}
