/*
 * Defines the dp padding for each component region as a single ComponentPaddings value that both
 * themes share. Every entry is a PaddingDpValues with its start, top, end and bottom given
 * explicitly.
 */
package com.galnodex.component.theme

import androidx.compose.ui.unit.dp

/**
 * There is no per-theme variant, so changing a value here changes it in light and dark alike.
 * cardContent adds up to 16dp both horizontally and vertically, and list adds up to 8dp. gridCard
 * totals 12dp in each direction. loadDataIndicator totals 8dp horizontally and 12dp vertically.
 */
internal object ComponentThemePaddings {

    /**
     * One set serves both themes, all in dp. content, bottomSheetCard and progressDialogCardPaddings share 16/16/12/12,
     * giving 28dp horizontally each. gridCard and indicator share 8/8/4/4. loadDataIndicator has no end padding.
     */
    val all = ComponentPaddings(
        cardContent = PaddingDpValues(
            start = 8.dp,
            top = 8.dp,
            end = 8.dp,
            bottom = 8.dp
        ),
        content = PaddingDpValues(
            start = 16.dp,
            top = 16.dp,
            end = 12.dp,
            bottom = 12.dp
        ),
        gridCard = PaddingDpValues(
            start = 8.dp,
            top = 8.dp,
            end = 4.dp,
            bottom = 4.dp
        ),
        indicator = PaddingDpValues(
            start = 8.dp,
            top = 8.dp,
            end = 4.dp,
            bottom = 4.dp
        ),
        bottomSheetCard = PaddingDpValues(
            start = 16.dp,
            top = 16.dp,
            end = 12.dp,
            bottom = 12.dp
        ),
        progressDialogCardPaddings = PaddingDpValues(
            start = 16.dp,
            top = 16.dp,
            end = 12.dp,
            bottom = 12.dp
        ),
        list = PaddingDpValues(
            start = 4.dp,
            top = 4.dp,
            end = 4.dp,
            bottom = 4.dp
        ),
        loadDataIndicator = PaddingDpValues(
            start = 8.dp,
            top = 8.dp,
            end = 0.dp,
            bottom = 4.dp
        )
    )

}
