package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

// Shared composable lambdas used by the DefectListScreen previews
object DefectListScreenPreviewContents {

    internal var screenPreview: @Composable () -> Unit = {
        DefectListScreen(null, getPreviewViewModel(getPreviewScreenState()))
    }

    /**
     * Reads screenPreview when invoked, so reassigning screenPreview changes what this scaffolded preview
     * shows.
     */
    internal var scaffoldPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        AppScaffold(content = screenPreview)
    }

    /**
     * Renders the list content without the scaffold; scroll state survives recomposition through
     * rememberLazyListState.
     */
    internal var listContentPreview: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        DefectListContent(Modifier.fillMaxSize(), getPreviewScreenState(), rememberLazyListState())
    }
}
