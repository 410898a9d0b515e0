@file:Suppress("ClassName", "ObjectPropertyName")

package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Composable singleton lambdas used by the screen previews
 */
object `ComposableSingletons$EnterOperateTimeScreenKt` {
    /**
     * Default-state preview: the screen arguments are null or empty, and the view model comes from
     * getPreviewViewModel.
     */
    internal var `lambda-1`: @Composable () -> Unit = {
        EnterOperateTimeScreen(
            null,
            "",
            null,
            "",
            getPreviewViewModel(
                getPreviewScreenState()
            )
        )
    }

    /**
     * Runs lambda-1 inside AppScaffold.
     */
    internal var `lambda-2`: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        AppScaffold {
            `lambda-1`()
        }
    }

    /**
     * Same arguments as lambda-1, but the preview state starts in LOADING.
     */
    internal var `lambda-3`: @Composable () -> Unit = {
        EnterOperateTimeScreen(
            null,
            "",
            null,
            "",
            getPreviewViewModel(
                getPreviewScreenState(
                    EnterOperateTimeScreenState.ContentState.LOADING
                )
            )
        )
    }

    internal var `lambda-4`: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        AppScaffold {
            `lambda-3`()
        }
    }
}
