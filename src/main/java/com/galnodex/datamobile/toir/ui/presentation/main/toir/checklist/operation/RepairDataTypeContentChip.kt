package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.chip.AppChip

/**
 * A composable class that displays a chip showing the number of repair documents.
 *
 * This class takes a [ChecklistStepFormData.RepairType] as input and uses it to
 * display a chip containing the number of repair documents associated with the step.
 *
 * The chip is styled with the application's gray counter chip style.
 *
 * @param data The [ChecklistStepFormData.RepairType] containing information about the repair documents.
 */
internal class RepairDataTypeContentChip(
    private val data: ChecklistStepFormData.RepairType
) {
    /**
     * The receiver restricts calls to AnimatedVisibility content; nothing from the scope is read.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Styling and width settings match the operate and photo counter chips, so changing them
        // here alone makes the counters look different.
        AppChip(
            modifier = Modifier
                .wrapContentHeight(),
            text = data.docsCount.toString(),
            style = AppTheme.style.chip.grayCounter()
        )
    }
}
