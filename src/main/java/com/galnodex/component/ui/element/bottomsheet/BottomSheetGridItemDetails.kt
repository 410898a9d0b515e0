/*
 * Holds the colour pair for a bottom sheet grid item.
 */
package com.galnodex.component.ui.element.bottomsheet

import com.galnodex.component.theme.colors.ColorPair

data class BottomSheetGridItemDetails(
    val colors: ColorPair
)
