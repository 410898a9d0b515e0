/*
 * Renders a composable that only shows the text "Placeholder" through AppText.
 */
package com.galnodex.component.ui.element.button

import androidx.compose.runtime.Composable
import com.galnodex.component.ui.element.text.AppText

@Composable
private fun ButtonPlaceholderSample() {
    AppText("Placeholder")
}
