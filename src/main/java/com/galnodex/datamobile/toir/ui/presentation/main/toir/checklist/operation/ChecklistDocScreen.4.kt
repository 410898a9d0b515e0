package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.ui.element.chip.ChipSize
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.extensions.orZero
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocActionHandler

// ========== Data Types UI Components - START ==========

@Composable
private fun PhotoDataTypeContent(state: ChecklistDocScreenState, type: ChecklistStepFormData.PhotoType) {
    val resources = LocalResources.current
    // The handler comes from the composition local. If no screen provides one, the default
    // instance is used.
    val actionHandler = LocalChecklistDocActionHandler.current
    val buttonStyle = AppTheme.style.button.outlined(size = ButtonSize.SMALL)

    // The click does nothing while there is no current step log, because the action needs that
    // log's id.
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        title = resources.getString(R.string.title_checklist_log_photo),
        onClick = {
            val checklistLogId: String? = state.currentStepLog?.id
            if (checklistLogId != null) {
                // A missing photo list is passed as an empty list, so the images action always
                // receives a list. The current step log id is sent as the operation id.
                val operationPhotos = state.operationPhotos ?: emptyList()
                actionHandler.handle(
                    ChecklistDocScreenAction.ShowOperationImages(
                        images = operationPhotos,
                        operationId = checklistLogId
                    )
                )
            }
        },
        iconComponent = { ButtonIcon(R.drawable.icon_add_image_no_background, buttonStyle.textColor, buttonStyle.iconBackground, buttonStyle.size) },
        badgeValue = {
            val count = type.photoPaths?.size.orZero()
            AnimatedVisibility(count > 0) {
                // The badge appears only when at least one photo path exists. Null photoPaths
                // count as zero, so no badge is shown.
                PhotoCount(count = count)
            }
        }
    )
}

@Composable
private fun BarcodeDataTypeContent(type: ChecklistStepFormData.BarcodeType) {
    val resources = LocalResources.current

    AppChip(
        modifier = Modifier.fillMaxWidth(),
        title = type.value.orEmpty(),
        displayTitle = resources.getString(R.string.placeholder_chip_scan_value),
        style = AppTheme.style.chip.outlined(ChipSize.LARGE).copy(
            textStyle = AppTheme.typography.h4,
            padding = PaddingValues(start = 8.dp, end = 8.dp, top = 14.dp, bottom = 14.dp)
        )
    )
}

@Composable
private fun RepairDataTypeContent(type: ChecklistStepFormData.RepairType) {
    val resources = LocalResources.current
    val actionHandler = LocalChecklistDocActionHandler.current

    // Both branches send the same OpenRepairDocList action. Only the look changes: with no
    // documents it is a filled button, and otherwise an outlined button with a badge.
    if (type.docsCount == 0) {
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            title = resources.getString(R.string.title_checklist_log_operation_open_document),
            onClick = { actionHandler.handle(ChecklistDocScreenAction.OpenRepairDocList) },
            style = AppTheme.style.button.primaryFilled()
        )
    } else {
        val buttonStyle = AppTheme.style.button.outlined(size = ButtonSize.SMALL)

        AppButton(
            modifier = Modifier.fillMaxWidth(),
            title = resources.getString(R.string.title_checklist_log_operation_documents),
            onClick = { actionHandler.handle(ChecklistDocScreenAction.OpenRepairDocList) },
            iconComponent = { ButtonIcon(R.drawable.icon_list_indicator, buttonStyle.textColor, buttonStyle.iconBackground, buttonStyle.size) },
            badgeValue = {
                AnimatedVisibility(true) {
                    // The visibility flag is fixed to true, so this branch always shows the badge.
                    RepairContent(type = type)
                }
            }
        )
    }
}

// ========== Data Types UI Components - END ==========

// ========== Composition Locals - START ==========

private val LocalChecklistDocActionHandler: ProvidableCompositionLocal<ChecklistDocActionHandler> =
    staticCompositionLocalOf { LocalChecklistDocActionHandlerDefault() }

// ========== Composition Locals - END ==========
