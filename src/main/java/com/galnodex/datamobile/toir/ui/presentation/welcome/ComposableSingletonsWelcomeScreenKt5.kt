package com.galnodex.datamobile.toir.ui.presentation.welcome

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

internal object ComposableSingletonsWelcomeScreenKt5 {
    @Composable
    fun Content(appThemePreview: PreviewHelper.PreviewHelperData) {
        // Same as the other variants, but with 4 as the last argument.
        WelcomeScreen(previewViewModel, previewScreenState, 4)
    }
}
