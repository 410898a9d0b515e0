package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.data.models.ImageData
import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistLog
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistStep
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType
import com.galnodex.datamobile.toir.extensions.timestampInSeconds
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import java.io.File

/**
 * Passing a null document with the LOADING state renders the screen as it looks before any
 * checklist document is available.
 */
@Preview
@Composable
private fun ChecklistDocScreenLoadingPreview() {
    AppThemePreview {
        ChecklistDocScreen(
            viewModel = getPreviewViewModel(
                getPreviewScreenState(
                    state = ChecklistDocScreenState.ContentState.LOADING,
                    checklistDoc = null,
                )
            )
        )
    }
}

private fun getPreviewViewModel(
    state: ChecklistDocScreenState,
): ChecklistDocViewModel {
    // An anonymous subclass with every action as a no-op, so the preview renders purely from the
    // fixed screenState and user input changes nothing.
    return object : ChecklistDocViewModel() {

        override val screenState: ChecklistDocScreenState = state

        override fun init() {
            // Ignored
        }

        override fun requestLastLogStep() {
            // Ignored
        }

        override fun requestPreviousStep() {
            // Ignored
        }

        override fun requestFirstStep() {
            // Ignored
        }

        override fun requestNextStep() {
            // Ignored
        }

        override fun writeLogAndCommitStep(
            stepFormData: ChecklistStepFormData, location: Location?
        ) {
            // Ignored
        }

        override fun handleUnitImageClick(unitId: String) {
            // Ignored
        }

        override fun handleNodeImageClick(nodeId: String) {
            // Ignored
        }

        override fun createUnitPhoto(imageId: String) {
            // Ignored
        }

        override fun createOperationPhoto(imageId: String) {
            // Ignored
        }

        override fun createNodePhoto(imageId: String) {
            // Ignored
        }

        override fun getFileToTakePicture(
            imageId: String,
            imageSource: ExchangeItemSource,
        ): File {
            // Previews never take a picture, so this value only satisfies the non-null File return
            // type and is not meant to be written to.
            return File("")
        }
    }
}

/**
 * Creates a screen state stub for Compose previews. All update calls are ignored.
 */
private fun getPreviewScreenState(
    state: ChecklistDocScreenState.ContentState = ChecklistDocScreenState.ContentState.CONTENT,
    currentStep: ChecklistStep? = null,
    stepFormData: ChecklistStepFormData? = null,
    currentStepIndex: Int? = null,
    stepCount: Int = 0,
    checklistDoc: ChecklistDoc? = ChecklistDoc(
        id = "cl_doc_id",
        number = "number-001",
        date = timestampInSeconds(),
        unitId = "unit_id",
        unit = previewUnit,
        nodeId = "node_id",
        node = previewNode,
        checklistId = "cl_id",
        status = ChecklistDocStatus.NEW,
    ),
): ChecklistDocScreenState {
    return object : ChecklistDocScreenState {
        override val contentState: ChecklistDocScreenState.ContentState = state
        override val isImagesEnabled: Boolean = true
        /**
         * Both flags are fixed to true for every preview; no parameter of this function can switch
         * them off.
         */
        override val isFromRepair: Boolean = true
        /**
         * The default document is built again on every call, so its date comes from
         * timestampInSeconds() when the preview state is created.
         */
        override val checklistDoc: ChecklistDoc? = checklistDoc
        /**
         * The Nothing? type narrows the overridden val so that only null can ever be assigned
         * here.
         */
        override val repairUnit: Nothing? = null
        override val repairNode: Nothing? = null
        override val currentStep: ChecklistStep? = currentStep
        override val currentStepLog: ChecklistLog? = null
        override val stepCount: Int = stepCount
        /**
         * Defaults leave no current step, a null index and a step count of 0, so a preview shows a
         * step only when the caller passes one.
         */
        override val currentStepIndex: Int? = currentStepIndex
        override val stepFormData: ChecklistStepFormData? = stepFormData
        override val images: List<ImageData> = emptyList()
        override val previews: List<ImageData> = emptyList()
        override val operationPhotos: List<ImageData>? = null

        override fun updateStepData(stepIndex: Int, step: ChecklistStep, stepLog: ChecklistLog?) {
            // Ignore operation
        }

        override fun updateStepCount(count: Int) {
            // Ignore operation
        }

        override fun updateRepairUnit(repairUnit: Unit?) {
            // Ignore operation
        }

        override fun updateRepairNode(repairNode: Node?) {
            // Ignore operation
        }

        override fun updateOperateLogIds(operationIds: List<String>) {
            // Ignore operation
        }

        override fun updateImages(images: List<ImageData>) {
            // Ignore operation
        }

        override fun updateImages(
            images: List<ImageData>,
            imageSource: ExchangeItemSource,
        ) {
            // Ignore operation
        }

        override fun updateStepFormData(data: ChecklistStepFormData) {
            // Ignore operation
        }

        override fun updatePreviews(previews: List<ImageData>) {
            // Ignore operation
        }

        override fun updateNfcRead(nfcData: NfcData) {
            // Ignore operation
        }

        override fun updateDefectLogIds(operationIds: List<String>) {
            // Ignore operation
        }

        override fun updateRepairDocIds(operationIds: List<String>) {
            // Ignore operation
        }

        override fun updateChecklistDoc(checklistDoc: ChecklistDoc?) {
            // Ignore operation
        }

        override fun updateBarcodeScanned(data: BarcodeData) {
            // Ignore operation
        }

        override fun setLoadingContentState() {
            // Ignore operation
        }

        override fun setUsualContentState() {
            // Ignore operation
        }
    }
}

/**
 * The guid is derived from the data type, so each preview step gets a distinct guid per type while
 * all share id 0.
 */
private fun getPreviewStep(stepType: ChecklistStepDataType) = ChecklistStep(
    id = 0L,
    guid = stepType.toString(),
    name = "Name $stepType",
    description = "Description: $stepType",
    dataType = stepType,
)
