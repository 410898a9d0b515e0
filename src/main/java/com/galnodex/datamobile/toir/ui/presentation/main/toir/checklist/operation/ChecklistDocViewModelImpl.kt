package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.Image
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistToStep
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.repositories.FileRepository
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

/**
 * Screen model for one checklist document. It holds the loaded document, its steps and the current
 * step with its log, and reads or writes them through the use cases passed in.
 */
class ChecklistDocViewModelImpl(
    private val docId: String,
    private val isFromRepair: Boolean,
    private val repairUnitId: String?,
    private val repairNodeId: String?,
    private val getChecklistDocDataUseCase: GetChecklistDocDataUseCase,
    private val getUnitByIdUseCase: GetUnitByIdUseCase,
    private val getNodeByIdUseCase: GetNodeByIdUseCase,
    private val getChecklistDocLogsUseCase: GetChecklistDocLogsUseCase,
    private val insertChecklistLogUseCase: InsertChecklistLogUseCase,
    private val updateChecklistLogUseCase: UpdateChecklistLogUseCase,
    private val checklistDocStatusByDocIdUpdater: ChecklistDocStatusByDocIdUpdater,
    private val photoCreator: PhotoCreator,
    private val checklistPhotoDbSaver: ChecklistPhotoDbSaver,

    private val getImagesUseCase: GetImagesUseCase,
    private val getPreviewsUseCase: GetPreviewsUseCase,
    private val downloadImagesByIdFromFtpUseCase: DownloadImagesByIdFromFtpUseCase,
    private val downloadImagesByIdFromYandexDiskUseCase: DownloadImagesByIdFromYandexDiskUseCase,
    private val fileRepository: FileRepository,

    private val sessionProvider: SessionProvider,
    private val settingsManager: SettingsManager,
    private val logger: Logger,

    private val repairDocIdsInChecklistFinder: RepairDocIdsInChecklistFinder,
    private val defectLogIdsInChecklistFinder: DefectLogIdsInChecklistFinder,
    private val operateLogIdsInChecklistFinder: OperateLogIdsInChecklistFinder
) : ChecklistDocViewModel() {

    /**
     * This prefixes every log line written by this screen.
     */
    override val componentName: String = "Документ чек-листа =>"
    private var wasInited: Boolean = false
    private var doc: ChecklistDoc? = null
    private var steps: List<ChecklistToStep> = listOf()
    private var currentStepIndex: Int = 0
    private var currentStep: ChecklistStep? = null
    private var currentStepLog: ChecklistLog? = null
    private var createdImage: Image? = null

    /**
     * The photo feature flag is read once, at construction. A later change to the image load mode
     * is not picked up by this instance.
     */
    override val screenState: ChecklistDocScreenState = getChecklistDocScreenState(
        ChecklistDocScreenState.ContentState.LOADING,
        isFromRepair,
        settingsManager.toir.toirImagesLoadMode != ToirImagesLoadMode.DISABLED
    )

    override fun init() {
        launchOnMain {
            // First call loads the whole document, later calls only refresh the current step
            if (!wasInited) {
                loadDoc()
            } else {
                refreshStepData()
            }
            // This is set whatever the load outcome was. Every later call takes the refresh
            // branch, even when the first document load failed.
            wasInited = true
        }
    }

    private suspend fun loadDoc() {
        // InProcess is sent before the IO call, so the screen shows loading while the query runs.
        sendEvent(ChecklistDocViewModel.Event.LoadData.InProcess)
        // The query runs on the IO context, and the result comes back on main before any event is
        // sent.
        val result = withIo { getChecklistDocDataUseCase(docId) }
        if (result is Either.Left) {
            val failure: Failure = result.a
            // A failed load is logged and reported to the screen. No state fields are changed.
            logger.writeActionIfEnabled("$componentName Ошибка загрузки данных экрана по причине: $failure")
            sendEvent(ChecklistDocViewModel.Event.LoadData.Failed(failure))
        }
        // Only a Right result reaches the handler that fills the document and step fields.
        if (result is Either.Right) {
            handleLoadChecklistDocResult(result.b)
        }
    }

    private suspend fun refreshStepData() {
        // A null current step, or any data type not listed here, falls to the empty branch, so
        // nothing is refreshed.
        when (currentStep?.dataType) {
            // Plain text steps reload their step data. The other listed types reload type-specific
            // details.
            ChecklistStepDataType.OPERATE_TEXT -> loadStepData()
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
}
