/*
 * Serves as a DisposableEffect's dispose result, clearing the shared bottom bar's top content when
 * the effect leaves composition or its keys change.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents

import androidx.compose.runtime.DisposableEffectResult

import com.galnodex.datamobile.toir.ui.base.MainBottomBarState

/**
 * Clears bottom bar top content on dispose.
 */
internal class ClearBottomBarTopContent(
    private val bottomBarState: MainBottomBarState
) : DisposableEffectResult {
    override fun dispose() {
        bottomBarState.topContent = null
    }
}
