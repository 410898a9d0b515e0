package com.galnodex.component.ui.element.rewealswipe

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * This data class provides a way to create every item separately. It also works with default values.
 *
 * @param icon icon resource.
 * @param iconTint you can set tint to icon by passing this argument, it's `null` by default (you can pass your own color too).
 * @param color item background color, `null` by default
 * @param onClick click listener
 * @param title item title, `null` by default
 */
data class RevealSwipeItem(
    @DrawableRes val icon: Int,
    val color: Color? = null,
    val iconTint: Color? = null,
    val title: String? = null,
    val onClick: () -> Unit,
)
