package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

internal object `ComposableSingletons$ImagesGridBottomSheetKt` {
    /**
     * An empty list and no-op callbacks show the grid in its editable state, with no images, for
     * the preview.
     */
    internal val lambda_1: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        ImageGridItemView(
            modifier = Modifier.fillMaxWidth(),
            imagesList = emptyList(),
            canEdit = true,
            onAddImage = {},
            onImageClicked = {}
        )
    }
}
