/*
 * Groups the brushes used for gradient fills, with an alias and a button helper built on top of
 * them.
 */
package com.galnodex.component.theme

import androidx.compose.ui.graphics.Brush

data class ComponentGradient(
    val positive: Brush,
    val negative: Brush,
    val fab: Brush,
    val orange: Brush,
    val slider: Brush,
    val primaryFilled: Brush
) {
    /**
     * This is not a constructor property, so it is left out of equals and copy parameters and is
     * recomputed from positive on each copy.
     */
    val successSnackbar = positive

    val button = Button()

    inner class Button {
        // Returns null when disabled, so callers need their own fallback background.
        fun positiveFilledBackground(isEnabled: Boolean) =
            if (!isEnabled) null else positive

        fun orangeFilledBackground(isEnabled: Boolean) =
            if (!isEnabled) null else orange
    }
}
