package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsOperateListScreenKt {

    /**
     * Shows the filled list. previewOperates is copied into a new snapshot list, and
     * coroutineScope is passed as null.
     */
    val lambda1: @Composable () -> Unit = {
        OperateListScreen(
            viewModel = getPreviewViewModel(state = getPreviewScreenState(list = previewOperates.toMutableStateList()))
        )
    }

    /**
     * Wraps lambda1 in AppScaffold, with PreviewHelperData as the receiver.
     */
    val lambda2: @Composable PreviewHelper.PreviewHelperData.() -> Unit =
        {
            AppScaffold(content = lambda1)
        }

    /**
     * Same screen with an empty list.
     */
    val lambda3: @Composable () -> Unit = {
        OperateListScreen(
            viewModel = getPreviewViewModel(state = getPreviewScreenState(list = mutableStateListOf()))
        )
    }

    val lambda4: @Composable PreviewHelper.PreviewHelperData.() -> Unit =
        {
            AppScaffold(content = lambda3)
        }
}
