package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

// Shared composable lambdas used by the DefectListScreen previews
object ComposableSingletonsDefectListScreenKt {

    internal var lambda_1: @Composable () -> Unit = {
        DefectListScreen(null, getPreviewViewModel(getPreviewScreenState()))
    }

    /**
     * Reads lambda_1 when invoked, so reassigning lambda_1 changes what this scaffolded preview
     * shows.
     */
    internal var lambda_2: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        AppScaffold(content = lambda_1)
    }

    /**
     * Renders the list content without the scaffold; scroll state survives recomposition through
     * rememberLazyListState.
     */
    internal var lambda_3: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        DefectListContent(Modifier.fillMaxSize(), getPreviewScreenState(), rememberLazyListState())
    }
}
