/*
 * Holds a chip's text with its textIndex, row count, width and height; only code inside the class
 * can call its constructor.
 */
package com.galnodex.component.ui.element.chip

import androidx.compose.ui.unit.TextUnit

data class AppChipText private constructor(
    val textIndex: String,
    val text: String,
    val rows: Int,
    val widthSp: TextUnit,
    val heightEm: TextUnit,
)
