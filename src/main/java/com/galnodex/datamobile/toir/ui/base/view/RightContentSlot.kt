/*
 * Invokes the toolbar state's right-side composable inside an animated visibility scope, and
 * renders nothing when that content is null.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.ui.base.AppToolbarState

internal class RightContentSlot(
    private val rightContent: AppToolbarState.RightContent
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        rightContent.content?.invoke()
    }
}
