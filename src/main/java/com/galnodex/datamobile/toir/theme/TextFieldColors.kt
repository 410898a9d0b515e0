/*
 * Picks text-field and clear-button colors from state flags. The values come from AppTheme.colors,
 * not from the ComponentColors receiver.
 */
package com.galnodex.datamobile.toir.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.colors.ComponentColors

/**
 * A fixed literal that stays the same under any theme.
 */
val ComponentColors.orangeText: Color get() = Color(0xFFFF9023)

@Composable
fun ComponentColors.textFieldOutlinedClearButtonContent(
    isError: Boolean,
): Color {
    return when {
        isError -> AppTheme.colors.material.error
        else -> AppTheme.colors.element.primary
    }
}

@Composable
fun ComponentColors.textFieldOutlinedClearButtonBackground(
    isError: Boolean,
): Color {
    return when {
        isError -> AppTheme.colors.errorSecondary
        else -> AppTheme.colors.material.secondary
    }
}

@Composable
fun ComponentColors.textFieldOutlinedBorder(
    enabled: Boolean,
    focused: Boolean,
    isError: Boolean,
): Color {
    // Error is checked before the disabled state, so a disabled, unfocused field with isError gets
    // errorSecondary, not disabledVariant, and focus only picks the shade of error.
    return when {
        isError && !focused -> AppTheme.colors.errorSecondary
        isError && focused -> AppTheme.colors.material.error
        !enabled -> AppTheme.colors.disabledVariant
        focused -> AppTheme.colors.element.primary
        else -> AppTheme.colors.material.secondary
    }
}

@Composable
fun ComponentColors.textFieldFilledLightBorder(
    enabled: Boolean,
    focused: Boolean,
    isError: Boolean,
): Color {
    // Runs the same checks in the same order as the outlined border, so both field styles give one
    // color for the same flags.
    return when {
        isError && !focused -> AppTheme.colors.errorSecondary
        isError && focused -> AppTheme.colors.material.error
        !enabled -> AppTheme.colors.disabledVariant
        focused -> AppTheme.colors.element.primary
        else -> AppTheme.colors.material.secondary
    }
}
