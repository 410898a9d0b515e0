package com.galnodex.component.theme

import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.size.BasicCornerSizes
import com.galnodex.component.theme.size.BasicElevationSizes

internal object ComponentThemeSizes {

    /**
     * One set serves both themes. elevation and corner reuse the shared basic sets, so edits
     * to those sets show up here too.
     */
    val all = ComponentSizes(
        buttonHeight = 56.dp,
        fab = 68.dp,
        toolbarHeight = 64.dp,
        bottomBarHeight = 64.dp,
        fieldHeight = 56.dp,
        loadingContentIndicator = 20.dp,
        snackbarHeight = 56.dp,
        strokeWidth = 1.dp,
        progressIndicatorCornerItem = 4.dp,
        smallIconSize = 16.dp,
        listSpacer = 12.dp,
        titleSpace = 32.dp,
        gridCardElementHeight = 120.dp,
        verticalListSpacer = 4.dp,
        verticalContentSpacer = 32.dp,
        artImagePreview = 74.dp,
        elevation = BasicElevationSizes,
        corner = BasicCornerSizes
    )

}
