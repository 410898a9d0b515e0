/*
 * Draws a gray counter chip whose text is the docsCount of the operate-type step form data it was
 * built with, and is called as an extension on AnimatedVisibilityScope.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.chip.AppChip

internal class OperateDataTypeContentChip(
    private val data: ChecklistStepFormData.OperateType
) {
    /**
     * Callable only from AnimatedVisibility content, since that scope is the receiver.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        AppChip(
            modifier = Modifier
                .wrapContentHeight(),
            text = data.docsCount.toString(),
            style = AppTheme.style.chip.grayCounter()
        )
    }
}
