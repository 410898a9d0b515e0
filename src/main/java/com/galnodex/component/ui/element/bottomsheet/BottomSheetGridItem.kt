/*
 * One grid cell of a bottom sheet, with optional icon and optional text.
 */
package com.galnodex.component.ui.element.bottomsheet

data class BottomSheetGridItem(
    val icon: Int?,
    val text: String?
)
