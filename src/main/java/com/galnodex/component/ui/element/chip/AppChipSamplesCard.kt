/*
 * Wraps the chip sample column in an AppCardBox, so the samples appear inside a card.
 */
package com.galnodex.component.ui.element.chip

import androidx.compose.runtime.Composable

import com.galnodex.component.ui.element.card.AppCardBox

internal object AppChipSamplesCard {
    val content: @Composable () -> Unit = {
        AppCardBox(
            content = AppChipSamplesColumn.content
        )
    }
}
