package com.galnodex.component.theme

import androidx.compose.ui.unit.dp

internal object ComponentThemePaddings {

    /**
     * One set serves both themes, all in dp. cardContainer, text and buttons share 16/16/12/12,
     * giving 28dp horizontally each. group and outlined share 8/8/4/4. slider has no end padding.
     */
    val all = ComponentPaddings(
        card = PaddingDpValues(
            start = 8.dp,
            top = 8.dp,
            end = 8.dp,
            bottom = 8.dp
        ),
        cardContainer = PaddingDpValues(
            start = 16.dp,
            top = 16.dp,
            end = 12.dp,
            bottom = 12.dp
        ),
        group = PaddingDpValues(
            start = 8.dp,
            top = 8.dp,
            end = 4.dp,
            bottom = 4.dp
        ),
        outlined = PaddingDpValues(
            start = 8.dp,
            top = 8.dp,
            end = 4.dp,
            bottom = 4.dp
        ),
        text = PaddingDpValues(
            start = 16.dp,
            top = 16.dp,
            end = 12.dp,
            bottom = 12.dp
        ),
        buttons = PaddingDpValues(
            start = 16.dp,
            top = 16.dp,
            end = 12.dp,
            bottom = 12.dp
        ),
        stroke = PaddingDpValues(
            start = 4.dp,
            top = 4.dp,
            end = 4.dp,
            bottom = 4.dp
        ),
        slider = PaddingDpValues(
            start = 8.dp,
            top = 8.dp,
            end = 0.dp,
            bottom = 4.dp
        )
    )

}
