/*
 * Builds TextFieldStyle values for an outlined look, a filled light look and a sign-in look,
 * reading colors, shapes and sizes from the injected ComponentTheme. Each builder hands its
 * enabled, focused and text flags to per-state color lookups on one palette, so a returned style
 * holds only the colors for that one combination and another call is needed for another state. The
 * default style delegates to the outlined builder, and the sign-in style starts from the filled
 * light builder with its default flags and changes only elevation.
 */
package com.galnodex.component.theme.style.textfield

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.ComponentTheme

/**
 * Keeps no state besides the theme; every builder reads the theme afresh on each call.
 */
class TextFieldStyles(
    private val componentTheme: ComponentTheme,
) {

    /**
     * Being composable, this and the other builders can only be called from inside a composition.
     */
    @Composable
    fun defaultTextFieldStyle(
        enabled: Boolean = true,
        focused: Boolean = false,
        hasData: Boolean = false,
    ): TextFieldStyle {
        // The flags are passed by position, so hasData lands in the outlined builder's hasText
        // parameter and from there in every error argument below.
        return outlinedTextFieldStyle(
            enabled,
            focused,
            hasData,
        )
    }

    @Composable
    fun outlinedTextFieldStyle(
        enabled: Boolean = true,
        focused: Boolean = false,
        hasText: Boolean = false,
    ): TextFieldStyle {
        // All color lookups in this builder come from the outlined palette only.
        val textFieldColor = componentTheme.colors.textField.outlined
        val shape = componentTheme.shapes.roundCornerShape
        // Computed once and used only for the 1 dp border stroke below.
        val borderColor = textFieldColor.textFieldOutlinedBorder(
            enabled,
            focused,
            error = hasText,
        )

        // The style has a border but no elevation. The error icon colors reuse the same lookups as
        // the normal icon colors, so with identical flags both slots get the same color. The
        // focused indicator matches the text color and the unfocused indicator matches the
        // placeholder, whose lookup takes no focused flag. The disabled background is the same
        // color as the normal background. Only the trailing icon background varies with state,
        // while the clear button depends on the text flag alone; RoundedCornerShape(50) rounds
        // each corner by 50 percent, giving a pill or circle.
        return TextFieldStyle(
            shape = shape,
            border = BorderStroke(1.dp, borderColor),
            elevation = 0.dp,
            colors = TextFieldDefaults.textFieldColors(
                textColor = textFieldColor.textFieldOutlinedContent(
                    enabled = enabled,
                    focused = focused,
                    error = hasText,
                ),
                backgroundColor = textFieldColor.background(),
                leadingIconColor = textFieldColor.textFieldLeadingOutlinedIcon(
                    enabled = enabled,
                    focused = focused,
                    error = hasText,
                ),
                trailingIconColor = textFieldColor.textFieldTrailingOutlinedIcon(
                    enabled = enabled,
                    focused = focused,
                    error = hasText,
                ),
                errorLeadingIconColor = textFieldColor.textFieldLeadingOutlinedIcon(
                    enabled = enabled,
                    focused = focused,
                    error = hasText,
                ),
                errorTrailingIconColor = textFieldColor.textFieldTrailingOutlinedIcon(
                    enabled = enabled,
                    focused = focused,
                    error = hasText,
                ),
                placeholderColor = textFieldColor.textFieldOutlinedPlaceholder(
                    enabled = enabled,
                    error = hasText,
                ),
                focusedIndicatorColor = textFieldColor.textFieldOutlinedContent(
                    enabled = enabled,
                    focused = focused,
                    error = hasText,
                ),
                unfocusedIndicatorColor = textFieldColor.textFieldOutlinedPlaceholder(
                    enabled = enabled,
                    error = hasText,
                ),
            ),
            disabledBackground = textFieldColor.background(),
            editTextPadding = PaddingValues(vertical = 4.dp, horizontal = 16.dp),
            leadingIconPadding = PaddingValues(start = 16.dp),
            trailingIconPadding = PaddingValues(end = 16.dp),
            leadingIconBackground = textFieldColor.leadingIconBackground(),
            trailingIconBackground = textFieldColor.trailingIconOutlinedIconBackground(
                enabled = enabled,
                focused = focused,
                error = hasText,
            ),
            clearIconStyle = TextFieldClearIconStyle(
                tint = textFieldColor.textFieldOutlinedClearButtonContent(error = hasText),
                background = textFieldColor.textFieldOutlinedClearButtonBackground(
                    error = hasText
                ),
                shape = RoundedCornerShape(50),
            ),
        )
    }

    /**
     * Mirrors the outlined builder in structure and padding but draws from the filled light
     * palette.
     */
    @Composable
    fun filledLightTextFieldStyle(
        enabled: Boolean = true,
        focused: Boolean = false,
        hasText: Boolean = false,
    ): TextFieldStyle {
        // All color lookups in this builder come from the filled light palette.
        val textFieldColor = componentTheme.colors.textField.filledLight
        // Here the border is null and depth comes from the theme's text field elevation instead.
        // One icon lookup fills all four icon color slots, and both icon backgrounds share one
        // state-independent color.
        return TextFieldStyle(
            shape = componentTheme.shapes.roundCornerShape,
            border = null,
            elevation = componentTheme.sizes.elevation.textField,
            colors = TextFieldDefaults.textFieldColors(
                textColor = textFieldColor.textFieldFilledLightContent(
                    enabled = enabled,
                    focused = focused,
                    error = hasText,
                ),
                backgroundColor = textFieldColor.background(),
                leadingIconColor = textFieldColor.textFieldFilledLightIcon(
                    enabled = enabled,
                    focused = focused,
                    error = hasText,
                ),
                trailingIconColor = textFieldColor.textFieldFilledLightIcon(
                    enabled = enabled,
                    focused = focused,
                    error = hasText,
                ),
                errorLeadingIconColor = textFieldColor.textFieldFilledLightIcon(
                    enabled = enabled,
                    focused = focused,
                    error = hasText,
                ),
                errorTrailingIconColor = textFieldColor.textFieldFilledLightIcon(
                    enabled = enabled,
                    focused = focused,
                    error = hasText,
                ),
                placeholderColor = textFieldColor.textFieldFilledLightPlaceholder(
                    enabled = enabled,
                    error = hasText,
                ),
                focusedIndicatorColor = textFieldColor.textFieldFilledLightContent(
                    enabled = enabled,
                    focused = focused,
                    error = hasText,
                ),
                unfocusedIndicatorColor = textFieldColor.textFieldFilledLightPlaceholder(
                    enabled = enabled,
                    error = hasText,
                ),
            ),
            disabledBackground = textFieldColor.background(),
            editTextPadding = PaddingValues(vertical = 4.dp, horizontal = 16.dp),
            leadingIconPadding = PaddingValues(start = 16.dp),
            trailingIconPadding = PaddingValues(end = 16.dp),
            leadingIconBackground = textFieldColor.iconBackground(),
            trailingIconBackground = textFieldColor.iconBackground(),
            clearIconStyle = TextFieldClearIconStyle(
                tint = textFieldColor.textFieldFilledLightClearButtonContent(error = hasText),
                background = textFieldColor.textFieldFilledLightClearButtonBackground(
                    error = hasText
                ),
                shape = RoundedCornerShape(50),
            ),
        )
    }

    /**
     * Takes no flags, so it always yields the enabled, unfocused, no-text colors.
     */
    @Composable
    fun signInTextFieldStyle(): TextFieldStyle {
        // Because copy is used, every other property stays as the filled light builder produced it
        // for its default flags; for example the border stays null and the paddings stay 16 dp,
        // while elevation drops from the theme value to 0 dp.
        return filledLightTextFieldStyle().copy(
            elevation = 0.dp,
        )
    }
}
