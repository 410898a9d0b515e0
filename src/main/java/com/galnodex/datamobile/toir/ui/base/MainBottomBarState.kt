package com.galnodex.datamobile.toir.ui.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Состояние для управления MainBottomBar.
 */
interface MainBottomBarState {
    var topContent: (@Composable () -> Unit)?
}

/**
 * Возвращает текущее состояние для управления контентом MainBottomBar
 */
@Composable
fun rememberMainBottomBarState(
    topContent: (@Composable () -> Unit)? = null
): MainBottomBarState {
    // With no remember keys, topContent is read only on first composition; later changes must be
    // set on the returned state.
    return remember {
        MainBottomBarStateImpl().apply {
            this.topContent = topContent
        }
    }
}
