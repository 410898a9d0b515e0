package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocActionHandler

/**
 * Screens that provide no handler fall back to the default one.
 */
val LocalChecklistDocActionHandler: ProvidableCompositionLocal<ChecklistDocActionHandler> =
    staticCompositionLocalOf { ChecklistDocActionHandler.Default() }

@Composable
private fun FooterContent(modifier: Modifier, state: ChecklistDocScreenState, additionalTopContent: @Composable (() -> Unit)?) {
    val resources = LocalResources.current
    val actionHandler = LocalChecklistDocActionHandler.current
    val currentStepIndex = state.currentStepIndex
    // The "next" button is enabled only once the current step has a value
    val isCurrentStepValid = when (val formData = state.stepFormData) {
        // A step with no form data, or one typed None, takes no input, so it never blocks moving
        // on.
        null, is ChecklistStepFormData.None -> true
        is ChecklistStepFormData.StringType -> !formData.value.isNullOrBlank()
        is ChecklistStepFormData.FloatType -> formData.value != null
        is ChecklistStepFormData.IntegerType -> formData.value != null
        is ChecklistStepFormData.BooleanType -> formData.value != null
        is ChecklistStepFormData.PhotoType -> !formData.photoPaths.isNullOrEmpty()
        is ChecklistStepFormData.BarcodeType -> !formData.value.isNullOrBlank()
        is ChecklistStepFormData.RepairType -> formData.docsCount > 0
        is ChecklistStepFormData.DefectType -> formData.docsCount > 0
        is ChecklistStepFormData.OperateType -> formData.docsCount > 0
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The extra row is laid out only when content is passed, so no empty row adds height.
            if (additionalTopContent != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    additionalTopContent.invoke()
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The first step has no back button, so the next button alone fills the row
                // through its weight.
                if (currentStepIndex != 0) {
                    AppButton(
                        modifier = Modifier.weight(1f),
                        text = resources.getString(R.string.action_checklist_go_previous),
                        style = AppTheme.style.button.outlined(),
                        onClicked = {
                            actionHandler.handle(ChecklistDocScreenAction.ShowPrevious)
                        }
                    )
                    // The gap exists only between two buttons, so it is added along with the back
                    // button.
                    Spacer(modifier = Modifier.width(4.dp))
                }
                AppButton(
                    modifier = Modifier.weight(1f),
                    text = if (state.currentStepIndex != state.stepCount - 1) {
                        resources.getString(R.string.action_checklist_go_next)
                    } else {
                        resources.getString(R.string.action_checklist_finish)
                    },
                    style = AppTheme.style.button.positiveFilled(enabled = isCurrentStepValid),
                    enabled = isCurrentStepValid,
                    onClicked = {
                        actionHandler.handle(ChecklistDocScreenAction.ShowNext)
                    }
                )
            }
        }
    }
}
