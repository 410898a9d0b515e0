package com.galnodex.datamobile.toir.ui.presentation.welcome

import androidx.compose.runtime.Composable

/**
 * lambda1 renders the welcome screen without a theme; lambda2 renders it inside DmToirTheme.
 */
object ComposableSingletonsWelcomePageActivityKt {
    /** Content Composable lambdas */
    @JvmField public val lambda1: @Composable () -> Unit = { ComposableSingletonsWelcomePageActivityKt1.Content() }
    @JvmField public val lambda2: @Composable () -> Unit = { ComposableSingletonsWelcomePageActivityKt2.Content() }
}
