package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.button.OutlinedEditValueButton
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.ui.element.chip.ChipSize
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.extensions.toStringWithoutExponent
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.handler.ChecklistDocActionHandler

/**
 * Any composable here that reads this local without an enclosing provider throws during
 * composition. Being static, a new handler recomposes the whole provided subtree rather than only
 * its readers.
 */
private val LocalChecklistDocActionHandler =
    staticCompositionLocalOf<ChecklistDocActionHandler> { error("ChecklistDocActionHandler is not provided") }

@Composable
private fun StringDataTypeContent(type: ChecklistStepFormData.StringType) {
    val resources = LocalResources.current
    val handler = LocalChecklistDocActionHandler.current

    // The text, number and integer steps only ask for an input dialog here, while the boolean step
    // commits its value at once.
    OutlinedEditValueButton(
        modifier = Modifier.fillMaxWidth(),
        value = type.value ?: "",
        placeholder = resources.getString(R.string.placeholder_textfield_input_value),
        onClick = { handler.handle(ChecklistDocScreenAction.ShowInputStringValue(type)) }
    )
}

@Composable
private fun FloatDataTypeContent(type: ChecklistStepFormData.FloatType) {
    val resources = LocalResources.current
    val handler = LocalChecklistDocActionHandler.current

    OutlinedEditValueButton(
        modifier = Modifier.fillMaxWidth(),
        value = type.value?.toStringWithoutExponent() ?: "",
        placeholder = resources.getString(R.string.placeholder_textfield_input_value),
        onClick = {
            handler.handle(ChecklistDocScreenAction.ShowInputFloatValue(type))
        }
    )
}

@Composable
private fun IntegerDataTypeContent(type: ChecklistStepFormData.IntegerType) {
    val resources = LocalResources.current
    val handler = LocalChecklistDocActionHandler.current

    OutlinedEditValueButton(
        modifier = Modifier.fillMaxWidth(),
        value = "${type.value ?: ""}",
        placeholder = resources.getString(R.string.placeholder_textfield_input_value),
        onClick = {
            handler.handle(ChecklistDocScreenAction.ShowInputIntValue(type))
        }
    )
}

@Composable
private fun BooleanDataTypeContent(type: ChecklistStepFormData.BooleanType) {
    val resources = LocalResources.current
    val handler = LocalChecklistDocActionHandler.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The value is nullable, so neither chip is selected until one is tapped. Tapping sends a
        // copy with the new value instead of changing the step in place. Tapping the already
        // selected chip sends the same value again and never clears it.
        AppChip(
            modifier = Modifier.weight(1f),
            label = resources.getString(R.string.action_no),
            style = AppTheme.style.chip.checkable(
                selected = type.value == false,
                size = ChipSize.LARGE
            ),
            onClick = {
                handler.handle(
                    ChecklistDocScreenAction.InputBooleanValue(
                        type.copy(value = false)
                    )
                )
            }
        )

        Spacer(modifier = Modifier.width(4.dp))

        AppChip(
            modifier = Modifier.weight(1f),
            label = resources.getString(R.string.action_yes),
            style = AppTheme.style.chip.checkable(
                selected = type.value == true,
                size = ChipSize.LARGE
            ),
            onClick = {
                handler.handle(
                    ChecklistDocScreenAction.InputBooleanValue(
                        type.copy(value = true)
                    )
                )
            }
        )
    }
}
