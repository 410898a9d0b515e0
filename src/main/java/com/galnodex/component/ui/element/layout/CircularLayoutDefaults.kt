/*
 * Default radius for circular layouts, 64 dp.
 */
package com.galnodex.component.ui.element.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object CircularLayoutDefaults {
    val radius: Dp = 64.dp
}
