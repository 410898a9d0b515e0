/*
 * Draws a ButtonIcon with the printer drawable, taking the textColor, iconBackground and size
 * values from the outlined button style of the current LocalAppTheme.
 */
package com.galnodex.component.ui.element.button

import androidx.compose.runtime.Composable
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.R

@Composable
private fun OutlinedPrinterButtonIconSample() {
    ButtonIcon(
        R.drawable.icon_printer,
        LocalAppTheme.current.styles.button.outlined().textColor,
        LocalAppTheme.current.styles.button.outlined().iconBackground,
        LocalAppTheme.current.styles.button.outlined().size,
    )
}
