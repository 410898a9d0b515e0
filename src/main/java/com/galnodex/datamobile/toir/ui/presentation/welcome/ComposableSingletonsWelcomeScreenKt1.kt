package com.galnodex.datamobile.toir.ui.presentation.welcome

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

internal object ComposableSingletonsWelcomeScreenKt1 {
    @Composable
    fun Content(appThemePreview: PreviewHelper.PreviewHelperData) {
        // Uses the shared preview view model and state, with 0 as the last argument.
        WelcomeScreen(previewViewModel, previewScreenState, 0)
    }
}
