package com.galnodex.component.ui.element.chip

import androidx.compose.runtime.Composable

import com.galnodex.component.ui.element.card.AppCardBox

internal object AppChipLambda2 {
    /**
     * Wraps the chip column in AppCardBox, reusing the single shared content instance.
     */
    val INSTANCE: @Composable () -> Unit = {
        AppCardBox(
            content = AppChipLambda1.INSTANCE
        )
    }
}
