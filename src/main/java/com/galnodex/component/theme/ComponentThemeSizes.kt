package com.galnodex.component.theme

import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.size.basicCornerSizes
import com.galnodex.component.theme.size.basicElevationSizes

internal object ComponentThemeSizes {

    /**
     * One set serves both themes. elevations and cornerSizes reuse the shared basic sets, so edits
     * to those sets show up here too.
     */
    val all = ComponentSizes(
        button = 56.dp,
        scanner = 68.dp,
        bottomSheetHeader = 64.dp,
        tabRow = 64.dp,
        searchTextField = 56.dp,
        sliderIcon = 20.dp,
        sliderHeader = 56.dp,
        outlinedStroke = 1.dp,
        handle = 4.dp,
        sheetIcon = 16.dp,
        toolbox = 12.dp,
        link = 32.dp,
        sheet = 120.dp,
        dialogBottomSheetHandle = 4.dp,
        dropdownTextField = 32.dp,
        slider = 74.dp,
        elevations = basicElevationSizes,
        cornerSizes = basicCornerSizes
    )

}
