/*
 * Tracks a bottom sheet whose content can be swapped while it runs. It wraps a Material
 * BottomSheetState that starts collapsed and adds Compose-observable content and peek height.
 * Callers normally call setContent and then expand, and later call clearContentAndCollapse.
 * currentFraction turns the sheet's settled or moving position into a value from 0 to 1.
 */
package com.galnodex.component.ui.element.bottomsheet.inner

import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.concurrent.CancellationException

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
class InnerBottomSheetState(
    density: Density,
    sheetContent: @Composable() (() -> Unit)? = null,
    sheetPeekHeight: Dp,
    dismissOnClose: Boolean
) {
    /**
     * confirmValueChange always returns true, so every requested transition is accepted.
     */
    val sheetState = BottomSheetState(
        initialValue = BottomSheetValue.Collapsed,
        density = density,
        confirmValueChange = { true }
    )
    /**
     * Held in state so that composables reading it recompose when the content changes; null means
     * the sheet has no content.
     */
    val sheetContent: MutableState<(@Composable() (() -> Unit))?> = mutableStateOf(sheetContent)

    private val sheetPeekHeightState: MutableState<Dp> = mutableStateOf(sheetPeekHeight)
    /**
     * Backed by state so that readers recompose; only setContent writes it.
     */
    var sheetPeekHeight: Dp
        get() = sheetPeekHeightState.value
        private set(value) { sheetPeekHeightState.value = value }

    /**
     * A plain field, not state, so changing it triggers no recomposition.
     */
    var dismissOnClose: Boolean = dismissOnClose
        private set

    /**
     * Example: if the sheet is expanded, the target is collapsed and progress is 0.25, the else
     * branch yields 0.75.
     */
    val currentFraction: Float
        get() = when {
            (sheetState.currentValue == BottomSheetValue.Collapsed) && (sheetState.targetValue == BottomSheetValue.Collapsed) -> {
                0f
            }
            (sheetState.currentValue == BottomSheetValue.Expanded) && (sheetState.targetValue == BottomSheetValue.Expanded) -> {
                1f
            }
            (sheetState.currentValue == BottomSheetValue.Collapsed) && (sheetState.targetValue == BottomSheetValue.Expanded) -> {
                sheetState.progress
            }
            else -> 1.0f - sheetState.progress
        }

    /**
     * Each call replaces all three values, so omitted arguments reset to 0.dp and true; it does
     * not open the sheet by itself.
     */
    fun setContent(sheetPeekHeight: Dp = 0.dp, dismissOnClose: Boolean = true, content: @Composable() (() -> Unit)) {
        this.sheetContent.value = content
        this.sheetPeekHeight = sheetPeekHeight
        this.dismissOnClose = dismissOnClose
    }

    suspend fun expand() {
        sheetState.expand()
    }

    /**
     * Clears only the content and leaves the sheet's position unchanged.
     */
    fun clearContent(): Unit { this.sheetContent.value = null }

    suspend fun clearContentAndCollapse() {
        try {
            // The content is cleared before the collapse animation starts, so the sheet collapses
            // already empty.
            clearContent()
            sheetState.collapse()
        } catch (e: CancellationException) {
            e.printStackTrace()
            throw e
        }
    }

    suspend fun collapse() {
        try {
            sheetState.collapse()
        } catch (e: CancellationException) {
            e.printStackTrace()
            throw e
        }
    }
}
