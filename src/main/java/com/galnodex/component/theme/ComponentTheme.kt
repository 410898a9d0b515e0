package com.galnodex.component.theme

import androidx.compose.material.Typography
import com.galnodex.component.theme.colors.ComponentColors
import com.galnodex.component.theme.style.ComponentStyles
import com.galnodex.component.theme.style.button.ButtonStyles
import com.galnodex.component.theme.style.calendar.CalendarStyles
import com.galnodex.component.theme.style.chip.ChipStyles
import com.galnodex.component.theme.style.snackbar.SnackbarStyles
import com.galnodex.component.theme.style.textfield.TextFieldStyles

/**
 * Represents the component theme with specified colors, paddings, shapes, sizes, gradient, and styles.
 *
 * @property theme The theme of the app.
 * @property typography The typography of the app.
 * @property colors The colors of the app.
 * @property paddings The paddings of the app.
 * @property shapes The shapes of components.
 * @property sizes The sizes of components.
 * @property gradient The gradient of the app.
 * @property styles The styles of the app.
 */
data class ComponentTheme(
    val theme: Theme,
    val typography: Typography,
    val colors: ComponentColors,
    val paddings: ComponentPaddings,
    val shapes: ComponentShapes,
    val sizes: ComponentSizes,
    val gradient: ComponentGradient,
) {
    /**
     * Represents the theme of the app.
     *
     * @property Light the light theme.
     * @property Dark the dark theme.
     */
    enum class Theme {
        Light, Dark
    }

    /**
     * Declared in the body, so styles is left out of equals, hashCode, toString and copy. copy()
     * builds fresh styles from the new values. Each style class gets this theme with its
     * constructor properties already set, but styles itself is still unassigned during those
     * calls.
     */
    val styles = ComponentStyles(
        CalendarStyles(this),
        ButtonStyles(this),
        TextFieldStyles(this),
        ChipStyles(this),
        SnackbarStyles(this)
    )

}
