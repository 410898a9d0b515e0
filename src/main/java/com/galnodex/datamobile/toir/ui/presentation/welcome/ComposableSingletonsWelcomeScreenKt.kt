package com.galnodex.datamobile.toir.ui.presentation.welcome

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

/**
 * Each of these lambdas runs with PreviewHelperData as its receiver and passes it on. All of them
 * share previewViewModel and previewScreenState, and they differ only in the last WelcomeScreen
 * argument, 0 through 4.
 */
object ComposableSingletonsWelcomeScreenKt {
    /** Content Composable lambdas */
    @JvmField public val lambda1: @Composable PreviewHelper.PreviewHelperData.() -> Unit = { ComposableSingletonsWelcomeScreenKt1.Content(this) }
    @JvmField public val lambda2: @Composable PreviewHelper.PreviewHelperData.() -> Unit = { ComposableSingletonsWelcomeScreenKt2.Content(this) }
    @JvmField public val lambda3: @Composable PreviewHelper.PreviewHelperData.() -> Unit = { ComposableSingletonsWelcomeScreenKt3.Content(this) }
    @JvmField public val lambda4: @Composable PreviewHelper.PreviewHelperData.() -> Unit = { ComposableSingletonsWelcomeScreenKt4.Content(this) }
    @JvmField public val lambda5: @Composable PreviewHelper.PreviewHelperData.() -> Unit = { ComposableSingletonsWelcomeScreenKt5.Content(this) }
}
