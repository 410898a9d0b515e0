package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType
import com.galnodex.datamobile.toir.ui.presentation.main.toir.NodeCardView
import com.galnodex.datamobile.toir.ui.presentation.main.toir.UnitCardView
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocActionHandler

/**
 * With no provider, reading this local throws during composition, so every caller must be wrapped
 * in a provider for the handler.
 */
val LocalChecklistDocActionHandler: ProvidableCompositionLocal<ChecklistDocActionHandler> =
    staticCompositionLocalOf { error("ChecklistDocActionHandler is not provided") }

@Composable
private fun StepElementContent(
    modifier: Modifier,
    state: ChecklistDocScreenState
) {
    // Read once per composition and captured by both image click callbacks.
    val actionHandler = LocalChecklistDocActionHandler.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // From a repair, the unit and node come from the screen state; otherwise they come from
        // the checklist document, which may itself be null.
        val repairUnit = if (state.isFromRepair) state.repairUnit else state.checklistDoc?.unit
        val repairNode = if (state.isFromRepair) state.repairNode else state.checklistDoc?.node
        // The first preview is preferred; the first full image is the fallback.
        val firstImage = if (state.isImagesEnabled) {
            (state.previews.firstOrNull() ?: state.images.firstOrNull())?.imageFile
        } else null

        // A node card takes precedence over a unit card, so at most one card is shown; with
        // neither, only the spacer and step text appear.
        if (repairNode != null) {
            NodeCardView(
                modifier = Modifier.fillMaxWidth(),
                node = repairNode,
                image = firstImage,
                showImages = state.isImagesEnabled,
                onImageClick = {
                    actionHandler.handle(ChecklistDocScreenAction.HandleNodeImageClick(repairNode.id))
                }
            )
        } else if (repairUnit != null) {
            UnitCardView(
                modifier = Modifier.fillMaxWidth(),
                unit = repairUnit,
                image = firstImage,
                showImages = state.isImagesEnabled,
                onImageClick = {
                    actionHandler.handle(ChecklistDocScreenAction.HandleUnitImageClick(repairUnit.id))
                }
            )
        }

        Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))
        // The text card is skipped when there is no current step or when both name and description
        // are null.
        state.currentStep?.let { step ->
            if (step.name != null || step.description != null) {
                ChecklistStepNameAndDescription(
                    name = step.name,
                    description = step.description
                )
            }
        }
    }
}

@Composable
private fun ChecklistStepNameAndDescription(
    name: String?,
    description: String?
) {
    CardListItem(
        modifier = Modifier.fillMaxWidth()
    ) {
        AppCardBox {
            checklistStepNameAndDescriptionBody(
                name = name,
                description = description
            )
        }
    }
}

/**
 * The returned lambda captures this screenState, so it shows the state passed here, not later
 * updates.
 */
private fun getAdditionalFormFooterContent(
    screenState: ChecklistDocScreenState
): @Composable () -> Unit = {
    val step = screenState.currentStep
    val dataType = step?.dataType
    val stepFormData = screenState.stepFormData

    when {
        // A form is drawn only when the step's data type and the form data's subtype agree; any
        // mismatch, a null step or null form data falls to the empty branch and draws no footer.
        dataType == ChecklistStepDataType.STRING && stepFormData is ChecklistStepFormData.StringType ->
            StringDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.FLOAT && stepFormData is ChecklistStepFormData.FloatType ->
            FloatDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.INTEGER && stepFormData is ChecklistStepFormData.IntegerType ->
            IntegerDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.BOOLEAN && stepFormData is ChecklistStepFormData.BooleanType ->
            BooleanDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.PHOTO && stepFormData is ChecklistStepFormData.PhotoType ->
            PhotoDataTypeContent(screenState, stepFormData)

        dataType == ChecklistStepDataType.BARCODE && stepFormData is ChecklistStepFormData.BarcodeType ->
            BarcodeDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.REPAIR && stepFormData is ChecklistStepFormData.RepairType ->
            RepairDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.DEFECT && stepFormData is ChecklistStepFormData.DefectType ->
            DefectDataTypeContent(stepFormData)

        dataType == ChecklistStepDataType.OPERATE && stepFormData is ChecklistStepFormData.OperateType ->
            OperateDataTypeContent(stepFormData)

        else -> {
        }
    }
}
