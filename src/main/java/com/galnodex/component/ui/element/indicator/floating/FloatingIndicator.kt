/*
 * Holds one floating indicator's title, icon, colors, ordering priority and an optional action
 * label with its click callback.
 */
package com.galnodex.component.ui.element.indicator.floating

import androidx.annotation.DrawableRes
import com.galnodex.component.theme.colors.ColorPair

data class FloatingIndicator(
    val id: Int = 0,
    val priority: Int = 0,
    val title: String,
    @DrawableRes val icon: Int,
    val colors: ColorPair,
    val actionText: String? = null,
    val actionClick: (() -> Unit)? = null
)
