package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocActionHandler

// Handler of the screen actions, provided by the screen to its nested content
private val LocalChecklistDocActionHandler: ProvidableCompositionLocal<ChecklistDocActionHandler> =
    staticCompositionLocalOf { error("ChecklistDocActionHandler is not provided") }

/**
 * Shows one of two buttons for a defect step, chosen by docsCount. Both open the defect log list.
 */
@Composable
private fun DefectDataTypeContent(type: ChecklistStepFormData.DefectType) {
    val resources = LocalResources.current
    // Throws if no ChecklistDocActionHandler is provided above this composable, because the
    // local's default value is an error.
    val actionHandler = LocalChecklistDocActionHandler.current

    // Контент компонента, когда для пункта нет еще ни одного документа
    if (type.docsCount == 0) {
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = resources.getString(R.string.title_checklist_log_operation_open_document),
            style = AppTheme.style.button.primaryFilled(),
            onClick = { actionHandler.handle(ChecklistDocScreenAction.OpenDefectLogList) }
        )
        // Ends the composable here so that an empty step emits only the "open document" button and
        // not also the documents button below.
        return
    }

    // Документы уже созданы - показываем индикатор
    val btnStyle = AppTheme.style.button.outlined(ButtonSize.SMALL)
    // Any non-zero docsCount takes this branch, including a negative one. btnStyle supplies only
    // the left icon's colors and size.
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        text = resources.getString(R.string.title_checklist_log_operation_documents),
        onClick = { actionHandler.handle(ChecklistDocScreenAction.OpenDefectLogList) },
        iconLeft = {
            ButtonIcon(
                R.drawable.icon_list_indicator,
                btnStyle.textColor,
                btnStyle.iconBackground,
                btnStyle.size
            )
        },
        iconRight = {
            AnimatedVisibility(visible = true) {
                // Step details sit in the button's right slot.
                DefectDataTypeContentDetails(type = type)
            }
        }
    )
}

/**
 * Same two-state layout as DefectDataTypeContent, but both buttons open the operate log list.
 */
@Composable
private fun OperateDataTypeContent(type: ChecklistStepFormData.OperateType) {
    val resources = LocalResources.current
    val actionHandler = LocalChecklistDocActionHandler.current

    // Контент компонента, когда для пункта нет еще ни одного документа
    if (type.docsCount == 0) {
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = resources.getString(R.string.title_checklist_log_operation_open_document),
            style = AppTheme.style.button.primaryFilled(),
            onClick = { actionHandler.handle(ChecklistDocScreenAction.OpenOperateLogList) }
        )
        // Ends the composable here so that an empty step emits only one button.
        return
    }

    // Документы уже созданы - показываем индикатор
    val btnStyle = AppTheme.style.button.outlined(ButtonSize.SMALL)
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        text = resources.getString(R.string.title_checklist_log_operation_documents),
        onClick = { actionHandler.handle(ChecklistDocScreenAction.OpenOperateLogList) },
        iconLeft = {
            ButtonIcon(
                R.drawable.icon_list_indicator,
                btnStyle.textColor,
                btnStyle.iconBackground,
                btnStyle.size
            )
        },
        iconRight = {
            AnimatedVisibility(visible = true) {
                OperateDataTypeContentDetails(type = type)
            }
        }
    )
}

// region Previews

@Composable
@Preview
private fun ChecklistDocScreenStepNonePreview() {
    AppThemePreview {
        ChecklistDocScreenStepNonePreviewContent()
    }
}

@Composable
@Preview
private fun ChecklistDocScreenStepStringPreview() {
    AppThemePreview {
        ChecklistDocScreenStepStringPreviewContent()
    }
}

// endregion
