/*
 * Holds the Compose snapshot state for a checklist document screen: the loaded document, repair
 * unit and node, step count, the current step with its log, the editable form data for that step,
 * and three image lists. Callers push data through the public update methods, which write into
 * mutableStateOf holders so that composables reading the getters recompose. Barcode, NFC and
 * checklist-log photo input only take effect after updateStepData has selected a step, because
 * they check the current step's data type and form data variant. Form data is rebuilt from the
 * step type and its log whenever a step is selected, and later inputs replace it as a whole.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf

import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType

/**
 * The constructor arguments seed the holders; every other value starts as null, zero or an empty
 * list until an update method fills it.
 */
class ChecklistDocScreenStateImpl(
    isImagesEnabled: Boolean,
    isFromRepair: Boolean,
    initialContentState: ChecklistDocScreenState.ContentState
) : ChecklistDocScreenState() {

    /**
     * These two flags have no setter, so they keep their constructor values for the life of the
     * instance.
     */
    private val isFromRepairHolder = mutableStateOf(isFromRepair)
    private val isImagesEnabledHolder = mutableStateOf(isImagesEnabled)

    private val contentStateHolder = mutableStateOf(initialContentState)
    private val checklistDocHolder = mutableStateOf<ChecklistDoc?>(null)
    private val repairUnitHolder = mutableStateOf<Unit?>(null)
    private val repairNodeHolder = mutableStateOf<Node?>(null)
    private val stepCountHolder = mutableIntStateOf(0)
    /**
     * Stays null until updateStepData is called for the first time.
     */
    private val currentStepIndexHolder = mutableStateOf<Int?>(null)
    private val currentStepHolder = mutableStateOf<ChecklistStep?>(null)
    private val currentStepLogHolder = mutableStateOf<ChecklistLog?>(null)
    private val stepFormDataHolder = mutableStateOf<ChecklistStepFormData?>(null)
    /**
     * The lists are exposed as the same SnapshotStateList instances for the whole lifetime, and
     * updates change their contents in place rather than swapping the object, so a reference taken
     * from a getter stays current.
     */
    private val imagesList = mutableStateListOf<ImageData>()
    private val previewsList = mutableStateListOf<ImageData>()
    private val operationPhotosList = mutableStateListOf<ImageData>()

    override val isFromRepair: Boolean
        get() = isFromRepairHolder.value

    override val isImagesEnabled: Boolean
        get() = isImagesEnabledHolder.value

    private fun setContentState(state: ChecklistDocScreenState.ContentState) {
        contentStateHolder.value = state
    }

    override val contentState: ChecklistDocScreenState.ContentState
        get() = contentStateHolder.value

    private fun setChecklistDoc(doc: ChecklistDoc?) {
        checklistDocHolder.value = doc
    }

    override val checklistDoc: ChecklistDoc?
        get() = checklistDocHolder.value

    private fun setRepairUnit(unit: Unit?) {
        repairUnitHolder.value = unit
    }

    override val repairUnit: Unit?
        get() = repairUnitHolder.value

    private fun setRepairNode(node: Node?) {
        repairNodeHolder.value = node
    }

    override val repairNode: Node?
        get() = repairNodeHolder.value

    private fun setStepCount(count: Int) {
        stepCountHolder.intValue = count
    }

    override val stepCount: Int
        get() = stepCountHolder.intValue

    private fun setCurrentStepIndex(index: Int?) {
        currentStepIndexHolder.value = index
    }

    override val currentStepIndex: Int?
        get() = currentStepIndexHolder.value

    private fun setCurrentStep(step: ChecklistStep?) {
        currentStepHolder.value = step
    }

    override val currentStep: ChecklistStep?
        get() = currentStepHolder.value

    private fun setCurrentStepLog(log: ChecklistLog?) {
        currentStepLogHolder.value = log
    }

    override val currentStepLog: ChecklistLog?
        get() = currentStepLogHolder.value

    private fun setStepFormData(data: ChecklistStepFormData?) {
        stepFormDataHolder.value = data
    }

    override val stepFormData: ChecklistStepFormData?
        get() = stepFormDataHolder.value

    override val images: SnapshotStateList<ImageData>
        get() = imagesList

    override val previews: SnapshotStateList<ImageData>
        get() = previewsList

    override val operationPhotos: SnapshotStateList<ImageData>
        get() = operationPhotosList

    override fun setLoadingContentState() {
        setContentState(ChecklistDocScreenState.ContentState.LOADING)
    }

    override fun setUsualContentState() {
        setContentState(ChecklistDocScreenState.ContentState.CONTENT)
    }

    /**
     * The index, step and log are stored first, then the form data is rebuilt from the passed step
     * and log, which discards any input entered for the previous step.
     */
    override fun updateStepData(
        stepIndex: Int,
        step: ChecklistStep,
        stepLog: ChecklistLog?
    ) {
        setCurrentStepIndex(stepIndex)
        setCurrentStep(step)
        setCurrentStepLog(stepLog)
        initStepFormData(step, stepLog)
    }

    override fun updateChecklistDoc(checklistDoc: ChecklistDoc?) {
        setChecklistDoc(checklistDoc)
    }

    override fun updateImages(images: List<ImageData>) {
        this.images.clear()
        this.images.addAll(images)
    }

    /**
     * Routes images by their source: checklist-log photos go to operationPhotos and the photo form
     * data, unit and node book images go to the general images list, and any other source is
     * ignored.
     */
    override fun updateImages(images: List<ImageData>, imageSource: ExchangeItemSource) {
        when (imageSource) {
            ExchangeItemSource.OperationItem.ToirChecklistLog -> {
                val currentStep = currentStep
                // A checklist-log image that arrives while the current step is not a PHOTO step,
                // or while no step is selected, is dropped without changes.
                if (currentStep?.dataType == ChecklistStepDataType.PHOTO) {
                    updateOperationPhotos(images)
                    // The paths are read from the list that was just refilled, so the form data
                    // lists them in the same order as operationPhotos.
                    val photos = operationPhotos.map { it.imageFile.absolutePath }
                    setStepFormData(ChecklistStepFormData.PhotoType(photos))
                }
            }

            ExchangeItemSource.BookItem.UnitBook, ExchangeItemSource.BookItem.NodeBook -> {
                updateImages(images)
            }

            else -> {}
        }
    }

    private fun updateOperationPhotos(operationPhotos: List<ImageData>) {
        this.operationPhotos.clear()
        this.operationPhotos.addAll(operationPhotos)
    }

    override fun updatePreviews(previews: List<ImageData>) {
        this.previews.clear()
        this.previews.addAll(previews)
    }

    /**
     * Only the number of ids is kept, so three ids give RepairType(3). The form data is replaced
     * whatever the current step type is, and the same holds for the two methods below.
     */
    override fun updateRepairDocIds(operationIds: List<String>) {
        setStepFormData(ChecklistStepFormData.RepairType(operationIds.size))
    }

    override fun updateDefectLogIds(operationIds: List<String>) {
        setStepFormData(ChecklistStepFormData.DefectType(operationIds.size))
    }

    override fun updateOperateLogIds(operationIds: List<String>) {
        setStepFormData(ChecklistStepFormData.OperateType(operationIds.size))
    }

    override fun updateRepairNode(repairNode: Node?) {
        setRepairNode(repairNode)
    }

    override fun updateStepCount(count: Int) {
        setStepCount(count)
    }

    override fun updateRepairUnit(repairUnit: Unit?) {
        setRepairUnit(repairUnit)
    }

    /**
     * Maps the step's data type to an initial form value taken from the log's text. For a FLOAT
     * step with log value "12.5" the result is FloatType(12.5f), "abc" gives FloatType(null), and
     * a missing log gives FloatType(null). BOOLEAN is true only for "true" in any letter case.
     * PHOTO always starts with an empty list whatever the log holds. Any type not listed leaves
     * the form data null.
     */
    private fun initStepFormData(step: ChecklistStep, log: ChecklistLog?) {
        val formData = when (step.dataType) {
            ChecklistStepDataType.WITHOUT_TYPE -> ChecklistStepFormData.None
            ChecklistStepDataType.STRING -> ChecklistStepFormData.StringType(log?.value)
            ChecklistStepDataType.FLOAT -> ChecklistStepFormData.FloatType(log?.value?.toFloatOrNull())
            ChecklistStepDataType.INTEGER -> ChecklistStepFormData.IntegerType(log?.value?.toIntOrNull())
            ChecklistStepDataType.BOOLEAN -> ChecklistStepFormData.BooleanType(log?.value?.toBoolean())
            ChecklistStepDataType.PHOTO -> ChecklistStepFormData.PhotoType(listOf())
            ChecklistStepDataType.BARCODE -> ChecklistStepFormData.BarcodeType(log?.value)
            else -> null
        }
        setStepFormData(formData)
    }

    override fun updateStepFormData(data: ChecklistStepFormData) {
        setStepFormData(data)
    }

    /**
     * A scanned value is applied only when the step type and the form data variant agree on STRING
     * or on BARCODE, and copy replaces the stored text. In every other case the scan is discarded.
     */
    override fun updateBarcodeScanned(data: BarcodeData) {
        val currentDataType = this.currentStep?.dataType
        val formData = this.stepFormData
        if (currentDataType == ChecklistStepDataType.STRING && formData is ChecklistStepFormData.StringType) {
            updateStepFormData(formData.copy(data.value))
        } else if (currentDataType == ChecklistStepDataType.BARCODE && formData is ChecklistStepFormData.BarcodeType) {
            updateStepFormData(formData.copy(data.value))
        }
    }

    override fun updateNfcRead(nfcData: NfcData) {
        val currentDataType = this.currentStep?.dataType
        val formData = this.stepFormData
        // Only the first NFC record's message is used. When there are no records or the message is
        // null, nothing changes.
        nfcData.records.firstOrNull()?.message?.let { message ->
            if (currentDataType == ChecklistStepDataType.STRING && formData is ChecklistStepFormData.StringType) {
                updateStepFormData(formData.copy(message))
            } else if (currentDataType == ChecklistStepDataType.BARCODE && formData is ChecklistStepFormData.BarcodeType) {
                updateStepFormData(formData.copy(message))
            }
        }
    }
}
