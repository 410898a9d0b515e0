package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner

import androidx.compose.runtime.Composable

import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

internal val lambda_1: @Composable() () -> Unit = @Composable {
    SettingsScannerScreen(previewViewModel, previewScreenState)
}
/**
 * Wraps the screen in AppScaffold; the PreviewHelperData receiver is not read here.
 */
internal val lambda_2: @Composable PreviewHelper.PreviewHelperData.() -> Unit = @Composable {
    AppScaffold {
        lambda_1.invoke()
    }
}
