/*
 * Holds composable preview lambdas for OperateListScreen. One variant shows the previewOperates
 * sample list and one shows an empty list, and each also has a version wrapped in AppScaffold.
 * Each screen lambda builds a view model around a screen state holding the chosen list, so the
 * screen's filled and empty layouts can be rendered on their own.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

@Suppress("ktlint:standard:property-naming")
internal object OperateListScreenPreviewContents {

    /**
     * toMutableStateList builds a new snapshot list from previewOperates each time this lambda
     * body runs, since nothing here is remembered.
     */
    val filledListPreview: @Composable () -> Unit = {
        OperateListScreen(
            viewModel = getPreviewViewModel(state = getPreviewScreenState(list = previewOperates.toMutableStateList()))
        )
    }

    /**
     * Wraps filledListPreview in AppScaffold, with PreviewHelperData as the receiver.
     */
    val filledListScaffoldPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit =
        {
            AppScaffold(content = filledListPreview)
        }

    /**
     * Starts from an empty state list to show the screen with no entries.
     */
    val emptyListPreview: @Composable () -> Unit = {
        OperateListScreen(
            viewModel = getPreviewViewModel(state = getPreviewScreenState(list = mutableStateListOf()))
        )
    }

    /**
     * Matches filledListScaffoldPreview, but for the empty list.
     */
    val emptyListScaffoldPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit =
        {
            AppScaffold(content = emptyListPreview)
        }
}
