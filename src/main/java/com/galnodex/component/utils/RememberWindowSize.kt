/*
 * Sorts the current screen's width and height in dp into COMPACT, MEDIUM or EXPANDED classes and
 * returns both classes together with the raw sizes as one remembered WindowSize.
 */
@file:JvmName("WindowSizeKt")

package com.galnodex.component.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.galnodex.component.utils.WindowSize.WindowType
import com.galnodex.component.utils.WindowSize.WindowType.COMPACT
import com.galnodex.component.utils.WindowSize.WindowType.EXPANDED
import com.galnodex.component.utils.WindowSize.WindowType.MEDIUM

@Composable
internal fun rememberWindowSize(): WindowSize {
    val configuration = LocalConfiguration.current
    val width = configuration.screenWidthDp.dp
    val height = configuration.screenHeightDp.dp

    // Width 0–350 dp is COMPACT, 351–640 dp is MEDIUM and anything else is EXPANDED. For example,
    // 400 dp gives MEDIUM.
    val widthWindowType: WindowType = when {
        width <= 350.dp && width >= 0.dp -> {
            COMPACT
        }
        width <= 640.dp && width >= 351.dp -> {
            MEDIUM
        }
        else -> EXPANDED
    }

    // Height uses higher bounds: 0–600 dp is COMPACT and 601–840 dp is MEDIUM. For example, 900 dp
    // is EXPANDED.
    val heightWindowType: WindowType = when {
        height <= 600.dp && height >= 0.dp -> {
            COMPACT
        }
        height <= 840.dp && height >= 601.dp -> {
            MEDIUM
        }
        else -> EXPANDED
    }

    return remember {
        WindowSize(
            widthType = widthWindowType,
            heightType = heightWindowType,
            width = width,
            height = height
        )
    }
}
