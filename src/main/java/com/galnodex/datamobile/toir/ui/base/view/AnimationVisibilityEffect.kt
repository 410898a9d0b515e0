/*
 * Suspend effect that marks the toolbar animation visible and stores in a second state whether it
 * should stay visible, based on where the toolbar's list is scrolled.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.runtime.MutableState
import com.galnodex.component.ext.description
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import kotlinx.coroutines.CoroutineScope

internal class AnimationVisibilityEffect(
    private val state: AppToolbarState,
    private val isAnimationVisible: MutableState<Boolean>,
    private val previousIsAnimationVisible: MutableState<Boolean>
) {

    suspend operator fun CoroutineScope.invoke() {
        isAnimationVisible.value = true
        // A missing scroll state or description makes each flag default to true, so the
        // previous-visibility flag ends up true.
        val isFirstVisibleItem = state.scrollState?.description?.isFirstItemVisible ?: true
        val isLastVisibleItem = state.scrollState?.description?.isLastItemVisible ?: true
        val isEmptyList = state.scrollState?.description?.isEmpty ?: true
        // Stays visible unless the list is non-empty and scrolled away from both ends
        previousIsAnimationVisible.value =
            !(!isFirstVisibleItem && !isLastVisibleItem && !isEmptyList)
    }
}
