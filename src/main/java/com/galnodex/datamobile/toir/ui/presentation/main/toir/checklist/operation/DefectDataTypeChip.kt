/*
 * Composable chip that shows a defect type's document count as its text, in the theme's gray
 * counter style. It is declared on AnimatedVisibilityScope, so it is called inside an
 * AnimatedVisibility block.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.chip.AppChip

@Composable
internal fun AnimatedVisibilityScope.DefectDataTypeChip(data: ChecklistStepFormData.DefectType) {
    AppChip(
        modifier = Modifier.wrapContentHeight(),
        text = "${data.docsCount}",
        style = AppTheme.style.chip.grayCounter(),
        isClickable = true
    )
}
