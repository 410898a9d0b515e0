package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.chip.AppChip

private class OperationPhotosContent(
    private val columnScope: ColumnScope,
    private val screenState: EnterOperateTimeScreenState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A null photo list counts as zero, so the counter chip is hidden both when photos are
        // null and when the list is empty.
        columnScope.AnimatedVisibility(visible = (screenState.operationPhotos?.size ?: 0) > 0) {
            AppChip(
                modifier = with(columnScope) { Modifier.align(Alignment.End) }
                    .wrapContentHeight(),
                textContent = (screenState.operationPhotos?.size ?: 0).toString(),
                style = AppTheme.style.chip.grayCounter(),
                enabled = true
            )
        }
    }
}
