/*
 * Draws a gray counter chip showing the photo quantity given at construction, and is called as an
 * extension on AnimatedVisibilityScope.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.chip.AppChip

internal class PhotoDataTypeContentChip(
    private val photosQty: Int
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The quantity is printed with toString, so zero or any other value is shown exactly as
        // passed.
        AppChip(
            modifier = Modifier
                .wrapContentHeight(),
            text = photosQty.toString(),
            style = AppTheme.style.chip.grayCounter()
        )
    }
}
