package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Preview variants of LoadDataScreen: loading with filled book items, loading with an empty list,
 * and the USUAL state with emptyBookItems.
 */
internal object ComposableSingletonsLoadDataScreenKt {
    /**
     * The cast throws ClassCastException if previewViewModel is not a LoadDataViewModel.
     */
    val lambda1: @Composable () -> Unit = {
        LoadDataScreen(
            previewViewModel as LoadDataViewModel, getPreviewScreenState(
                LoadDataScreenState.ContentState.LOADING,
                true, filledBookItems
            )
        )
    }

    /**
     * Renders lambda1 inside AppScaffold, with PreviewHelperData as the receiver.
     */
    val lambda2: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        AppScaffold { lambda1() }
    }

    val lambda3: @Composable () -> Unit = {
        LoadDataScreen(
            previewViewModel as LoadDataViewModel,
            getPreviewScreenState(
                LoadDataScreenState.ContentState.LOADING,
                true,
                emptyList()
            )
        )
    }

    val lambda4: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        AppScaffold { lambda3() }
    }

    /**
     * Unlike the two loading variants, this one passes false as the second argument.
     */
    val lambda5: @Composable () -> Unit = {
        val state = getPreviewScreenState(
            LoadDataScreenState.ContentState.USUAL, false,
            emptyBookItems
        )
        LoadDataScreen(previewViewModel as LoadDataViewModel, state)
    }

    val lambda6: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        AppScaffold { lambda5() }
    }
}
