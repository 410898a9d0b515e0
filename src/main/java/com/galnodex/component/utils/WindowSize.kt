/*
 * Holds a screen's width and height in dp with the size class chosen for each.
 */
package com.galnodex.component.utils

import androidx.compose.ui.unit.Dp

internal data class WindowSize(
    val widthType: WindowType,
    val heightType: WindowType,
    val width: Dp,
    val height: Dp

) {
    sealed class WindowType {
        object COMPACT : WindowType()
        object MEDIUM : WindowType()
        object EXPANDED : WindowType()
    }
}
