package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnodex.component.ui.element.indicator.PagingLoadDataIndicator
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Each composable lambda is held as a single instance, so it is allocated once and reused across
 * recompositions.
 */
object `ComposableSingletons$SelectNodeScreenKt` {

    // Loading indicator shown as a list item while the next page is loaded
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        PagingLoadDataIndicator(modifier = Modifier.fillMaxWidth())
    }

    // Preview content of the screen
    internal val lambda_2: @Composable () -> Unit = {
        SelectNodeScreen(
            ToirRouteDestination.REGISTER_DEFECT,
            null,
            null,
            null,
            true,
            true,
            false,
            previewViewModel,
            previewScreenState,
        )
    }

    /**
     * Wraps the preview screen in AppScaffold; the PreviewHelperData receiver is not read.
     */
    internal val lambda_3: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        AppScaffold { lambda_2() }
    }
}
