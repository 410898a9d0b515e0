/*
 * Builds a ButtonStyle for each button variant from a ComponentTheme. Each method takes the button
 * color scheme, picks that variant's sub-scheme, and asks it for the text, icon, icon background,
 * background and placeholder colors for the given enabled state. The ButtonSize supplies the text
 * style (from the theme typography), the icon size and the paddings. Most variants take their
 * corner shape from the theme, while primaryFilled and outlined use a fixed 24.dp. Elevation is
 * 0.dp everywhere except defaultDisabled, where the caller passes it.
 */
package com.galnodex.component.theme.style.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.ComponentTheme

/**
 * Only the theme reference is kept. Every colors, shapes and gradient lookup runs inside each
 * method call rather than at construction, so a returned style reflects the theme's values at the
 * moment it is requested, and each call creates a new ButtonStyle.
 */
class ButtonStyles(private val componentTheme: ComponentTheme) {
    /**
     * Unlike primaryFilled, the gradient brush comes from the theme for both states, with
     * isEnabled passed through to it. No border argument is given.
     */
    fun orange(size: ButtonSize = ButtonSize.USUAL, isEnabled: Boolean = true): ButtonStyle {
        val colorSchemeButton = componentTheme.colors.button

        return ButtonStyle(
            size = size,
            textStyle = size.textStyle(componentTheme.typography),
            iconSize = size.iconSize(),
            textColor = colorSchemeButton.orangeFilled.content(isEnabled = isEnabled),
            iconColor = colorSchemeButton.orangeFilled.icon(isEnabled = isEnabled),
            iconBackground = colorSchemeButton.orangeFilled.iconBackground(isEnabled = isEnabled),
            shape = componentTheme.shapes.roundCornerShape,
            background = colorSchemeButton.orangeFilled.background(isEnabled = isEnabled),
            paddings = size.paddings(),
            backgroundBrush = componentTheme.gradient.button.orangeFilledBackground(isEnabled = isEnabled),
            placeholderTextColor = colorSchemeButton.orangeFilled.placeholderText(isEnabled = isEnabled),
            elevation = 0.dp
        )
    }

    /**
     * The corner shape is a fixed 24.dp, so changing the theme's roundCornerShape does not change
     * this variant.
     */
    fun primaryFilled(size: ButtonSize = ButtonSize.USUAL, isEnabled: Boolean = true): ButtonStyle {
        val colorSchemeButton = componentTheme.colors.button

        return ButtonStyle(
            size = size,
            textStyle = size.textStyle(componentTheme.typography),
            iconSize = size.iconSize(),
            textColor = colorSchemeButton.primaryFilled.content(isEnabled = isEnabled),
            iconColor = colorSchemeButton.primaryFilled.icon(isEnabled = isEnabled),
            iconBackground = colorSchemeButton.primaryFilled.iconBackground(isEnabled = isEnabled),
            shape = RoundedCornerShape(24.dp),
            background = colorSchemeButton.primaryFilled.background(isEnabled = isEnabled),
            paddings = size.paddings(),
            backgroundBrush = when (isEnabled) {
                // Only the enabled state gets the theme's primaryFilled gradient.
                true -> componentTheme.gradient.primaryFilled
                // When disabled, no gradient brush is supplied, and the fill comes only from the
                // sub-scheme's disabled background color passed above.
                false -> null
            },
            placeholderTextColor = colorSchemeButton.primaryFilled.placeholderText(isEnabled = isEnabled),
            elevation = 0.dp
        )
    }

    /**
     * The disabled sub-scheme accessors take no state argument, so this style has no isEnabled.
     * Elevation has no default and follows two defaulted parameters, so callers must either name
     * it or pass size and textAlign positionally before it.
     */
    fun defaultDisabled(
        size: ButtonSize = ButtonSize.USUAL,
        textAlign: TextAlign = TextAlign.Center,
        elevation: Dp
    ): ButtonStyle {
        val colorSchemeButton = componentTheme.colors.button

        return ButtonStyle(
            size = size,
            textStyle = size.textStyle(componentTheme.typography),
            textAlign = textAlign,
            iconSize = size.iconSize(),
            textColor = colorSchemeButton.disabled.content(),
            iconColor = colorSchemeButton.disabled.icon(),
            iconBackground = colorSchemeButton.disabled.iconBackground(),
            shape = componentTheme.shapes.roundCornerShape,
            background = colorSchemeButton.disabled.background(),
            paddings = size.paddings(),
            placeholderTextColor = colorSchemeButton.disabled.placeholderText(),
            elevation = elevation
        )
    }

    /**
     * The border is drawn as a 1.dp stroke only when the scheme returns a color for the current
     * state. A null color leaves border unset, so no border is drawn.
     */
    fun negativeOutlined(size: ButtonSize = ButtonSize.USUAL, isEnabled: Boolean = true): ButtonStyle {
        val colorSchemeButton = componentTheme.colors.button
        // No backgroundBrush is set here, so this variant relies only on the scheme's background
        // color plus the optional border described above.
        return ButtonStyle(
            size = size,
            textStyle = size.textStyle(componentTheme.typography),
            iconSize = size.iconSize(),
            textColor = colorSchemeButton.negativeOutlined.content(isEnabled = isEnabled),
            iconColor = colorSchemeButton.negativeOutlined.icon(isEnabled = isEnabled),
            iconBackground = colorSchemeButton.negativeOutlined.iconBackground(isEnabled = isEnabled),
            shape = componentTheme.shapes.roundCornerShape,
            background = colorSchemeButton.negativeOutlined.background(isEnabled = isEnabled),
            paddings = size.paddings(),
            border =  colorSchemeButton.negativeOutlined.border(isEnabled = isEnabled)?.let { BorderStroke(1.dp, it) },
            placeholderTextColor = colorSchemeButton.negativeOutlined.placeholderText(isEnabled = isEnabled),
            elevation = 0.dp
        )
    }

    /**
     * Like defaultDisabled, this variant lets the caller set textAlign, defaulting to Center, and
     * like primaryFilled it uses a fixed 24.dp corner shape. For example, outlined(isEnabled =
     * false) asks the outlined scheme for every color with false. If outlined.border(false)
     * returns null, the ?.let skips BorderStroke and no border is set. Otherwise the border is a
     * 1.dp stroke in that color.
     */
    fun outlined(
        size: ButtonSize = ButtonSize.USUAL,
        textAlign: TextAlign = TextAlign.Center,
        isEnabled: Boolean = true
    ): ButtonStyle {
        val colorSchemeButton = componentTheme.colors.button

        return ButtonStyle(
            size = size,
            textStyle = size.textStyle(componentTheme.typography),
            textAlign = textAlign,
            iconSize = size.iconSize(),
            textColor = colorSchemeButton.outlined.content(isEnabled = isEnabled),
            iconColor = colorSchemeButton.outlined.icon(isEnabled = isEnabled),
            iconBackground = colorSchemeButton.outlined.iconBackground(isEnabled = isEnabled),
            shape = RoundedCornerShape(24.dp),
            background = colorSchemeButton.outlined.background(isEnabled = isEnabled),
            paddings = size.paddings(),
            border =  colorSchemeButton.outlined.border(isEnabled = isEnabled)?.let { BorderStroke(1.dp, it) },
            placeholderTextColor = colorSchemeButton.outlined.placeholderText(isEnabled = isEnabled),
            elevation = 0.dp
        )
    }

    /**
     * This is the only variant that sets both a gradient backgroundBrush and a border. The brush
     * comes from the theme gradient and the border from the scheme, both for the same isEnabled
     * value, and the border is still drawn only when the scheme returns a color.
     */
    fun positiveFilled(size: ButtonSize = ButtonSize.USUAL, isEnabled: Boolean = true): ButtonStyle {
        val colorSchemeButton = componentTheme.colors.button
        return ButtonStyle(
            size = size,
            textStyle = size.textStyle(componentTheme.typography),
            iconSize = size.iconSize(),
            textColor = colorSchemeButton.positiveFilled.content(isEnabled = isEnabled),
            iconColor = colorSchemeButton.positiveFilled.icon(isEnabled = isEnabled),
            iconBackground = colorSchemeButton.positiveFilled.iconBackground(isEnabled = isEnabled),
            shape = componentTheme.shapes.roundCornerShape,
            background = colorSchemeButton.positiveFilled.background(isEnabled = isEnabled),
            paddings = size.paddings(),
            backgroundBrush = componentTheme.gradient.button.positiveFilledBackground(isEnabled = isEnabled),
            border = colorSchemeButton.positiveFilled.border(isEnabled = isEnabled)?.let { BorderStroke(1.dp, it) },
            placeholderTextColor = colorSchemeButton.positiveFilled.placeholderText(isEnabled = isEnabled),
            elevation = 0.dp
        )
    }

    /**
     * This variant follows the same pattern as negativeOutlined: a theme corner shape, no gradient
     * brush, and a 1.dp border built only when relief.border returns a non-null color for the
     * current state.
     */
    fun relief(size: ButtonSize = ButtonSize.USUAL, isEnabled: Boolean = true): ButtonStyle {
        val colorSchemeButton = componentTheme.colors.button

        return ButtonStyle(
            size = size,
            textStyle = size.textStyle(componentTheme.typography),
            iconSize = size.iconSize(),
            textColor = colorSchemeButton.relief.content(isEnabled = isEnabled),
            iconColor = colorSchemeButton.relief.icon(isEnabled = isEnabled),
            iconBackground = colorSchemeButton.relief.iconBackground(isEnabled = isEnabled),
            shape = componentTheme.shapes.roundCornerShape,
            background = colorSchemeButton.relief.background(isEnabled = isEnabled),
            paddings = size.paddings(),
            border = colorSchemeButton.relief.border(isEnabled = isEnabled)?.let { BorderStroke(1.dp, it) },
            placeholderTextColor = colorSchemeButton.relief.placeholderText(isEnabled = isEnabled),
            elevation = 0.dp
        )
    }
}
