/*
 * Wraps a composable lambda so it can be called as content inside an animated visibility scope.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class AnimatedContentSlot(
    private val content: @Composable (() -> Unit)
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        content.invoke()
    }
}
