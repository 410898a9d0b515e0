/*
 * Pairs a background color with an onBackground color; visible only inside this module.
 */
package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.ui.graphics.Color

internal data class RevealSwipeItemColor(
    val background: Color,
    val onBackground: Color
)
