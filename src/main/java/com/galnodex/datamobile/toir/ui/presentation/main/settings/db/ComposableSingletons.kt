package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold

/**
 * Holds the preview composables for the database settings screen as shared lambda instances.
 */
internal object ComposableSingletons {
    internal object SettingsDbScreenKt {
        // start of preview composables
        @Suppress("UNCHECKED_CAST")
        internal val lambda_1: (Composer, Int) -> Unit = (composableLambdaInstance(1373800312, false) { it: Composer, i: Int ->
            if ((i and 0b1011) != 0b0010 || !it.skipping) {
                 // Each traceEventStart is matched by the traceEventEnd below, so trace sections
                 // stay balanced.
                 if (isTraceInProgress()) traceEventStart(1373800312, i, -1, "com.galnodex.datamobile.toir.ui.presentation.main.settings.db.ComposableSingletons\$SettingsDbScreenKt.lambda-1.<anonymous> (SettingsDbScreen.kt:258)")
                 val screenState = getPreviewDataBaseScreenState()
                val viewModel = getPreviewDataBaseViewModel()
                // The preview screen gets the current composer and zero change and default flags.
                SettingsDbScreen(viewModel, screenState, it, 0, 0)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                // Reached only when the composer is skipping and the change bits say nothing
                // changed.
                it.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit)

        /**
         * Wraps the lambda_1 preview in AppScaffold, which uses it as content.
         */
        @Suppress("UNCHECKED_CAST")
        internal val lambda_2: (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit = (composableLambdaInstance(-2044403640, false) { previewData: PreviewHelper.PreviewHelperData, it: Composer, i: Int ->
             if (isTraceInProgress()) traceEventStart(-2044403640, i, -1, "com.galnodex.datamobile.toir.ui.presentation.main.settings.db.ComposableSingletons\$SettingsDbScreenKt.lambda-2.<anonymous> (SettingsDbScreen.kt:256)")
             // all scaffold parameters except the content use their defaults
             AppScaffold(
                 null, false, null, null, null, null, null, null, null, null, null, null, null, null, null,
                 lambda_1, it, 0, 196608, 32767
             )
             if (isTraceInProgress()) traceEventEnd()
        } as (PreviewHelper.PreviewHelperData, Composer, Int) -> Unit)
    }
}
