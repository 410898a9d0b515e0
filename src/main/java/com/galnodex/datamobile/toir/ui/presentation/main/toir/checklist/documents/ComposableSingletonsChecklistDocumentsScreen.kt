package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

/**
 * Each composable lambda is stored once here and reused on every access. lambda_3 and lambda_5
 * read lambda_2 and lambda_4 through this object, so renaming those fields breaks both wrappers.
 */
object ComposableSingletonsChecklistDocumentsScreenKt {

    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        ComposableSingletonsChecklistDocumentsScreenLambda1.content

    internal val lambda_2: @Composable () -> Unit =
        ComposableSingletonsChecklistDocumentsScreenLambda2.content

    internal val lambda_3: @Composable PreviewHelper.PreviewHelperData.() -> Unit =
        ComposableSingletonsChecklistDocumentsScreenLambda3.content

    internal val lambda_4: @Composable () -> Unit =
        ComposableSingletonsChecklistDocumentsScreenLambda4.content

    internal val lambda_5: @Composable PreviewHelper.PreviewHelperData.() -> Unit =
        ComposableSingletonsChecklistDocumentsScreenLambda5.content
}
