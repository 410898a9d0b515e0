package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

// Preview content of the license screen and of its additional toolbar
internal object `ComposableSingletons$LicenseScreenKt` {
    internal val lambda_1: @Composable () -> Unit = {
        val previewScreenState = getPreviewScreenState()

        LicenseScreen(
            viewModel = getPreviewViewModel(),
            screenState = previewScreenState
        )
    }

    /**
     * Places the screen inside AppScaffold; the PreviewHelperData receiver is not read.
     */
    internal val lambda_2: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        AppScaffold { lambda_1() }
    }

    /**
     * Both callbacks are no-ops, so tapping toolbar actions here changes nothing.
     */
    internal val lambda_3: @Composable () -> Unit = {
        val previewScreenState = getPreviewScreenState()
        ToolbarAdditional(
            previewScreenState,
            {},
            {}
        )
    }

    /**
     * Same AppScaffold wrapping, applied to the toolbar alone.
     */
    internal val lambda_4: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        AppScaffold { lambda_3() }
    }
}
