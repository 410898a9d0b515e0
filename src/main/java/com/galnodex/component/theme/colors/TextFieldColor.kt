/*
 * Maps a text field's enabled, focused and error state to colors from a shared ComponentColors
 * palette, with one rule set for an outlined style and one for a filled-light style. Each inner
 * class copies the palette entries it needs into private fields when it is constructed, and both
 * are built as soon as TextFieldColor is. Every method is a when-chain read top to bottom where
 * the first true branch wins, so the order of the error, enabled and focused tests decides the
 * result. Callers pass the current flags on each call, and nothing is changed after construction.
 */
package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color

class TextFieldColor(private val colors: ComponentColors) {

    /**
     * Both style objects are created eagerly here, so the palette values they hold are the ones
     * present when this class is constructed.
     */
    internal val outlined = Outlined()
    internal val filledLight = FilledLight()

    inner class Outlined {

        private val outlinedError = colors.material.error
        private val outlinedErrorSecondary = colors.errorSecondary
        private val outlinedDisabled = colors.disabledVariant
        private val outlinedFocused = colors.element.primary
        private val outlinedHint = colors.hint
        private val outlinedBackground = colors.material.background
        private val outlinedTint = colors.tint

        private val outlinedSecondaryVariant = colors.material.secondaryVariant
        private val outlinedSecondary = colors.material.secondary
        private val outlinedBackgroundSecondary = colors.backgroundSecondary
        // The leading icon has no palette color, so leadingIconBackground returns
        // Color.Unspecified.
        private val outlinedLeadingIconBackground = Color.Unspecified

        // Error outranks everything: enabled=false, error=true gives outlinedError. With no error,
        // enabled=false, focused=true gives outlinedDisabled, because the disabled test runs
        // before focus.
        fun textFieldOutlinedContent(enabled: Boolean, focused: Boolean, error: Boolean): Color = when {
            error -> outlinedError
            !enabled -> outlinedDisabled
            focused -> outlinedFocused
            else -> outlinedHint
        }

        fun textFieldOutlinedClearButtonContent(error: Boolean): Color = when {
            error -> outlinedError
            else -> outlinedHint
        }

        fun textFieldOutlinedClearButtonBackground(error: Boolean): Color = when {
            error -> outlinedErrorSecondary
            else -> outlinedBackground
        }

        // Focus is tested before enabled, so enabled=false, focused=true, error=false returns
        // outlinedFocused. The else branch also returns outlinedFocused, so disabled only shows
        // when the field is unfocused.
        fun textFieldLeadingOutlinedIcon(enabled: Boolean, focused: Boolean, error: Boolean): Color = when {
            error && !focused -> outlinedErrorSecondary
            error && focused -> outlinedError
            focused -> outlinedFocused
            !enabled -> outlinedDisabled
            else -> outlinedFocused
        }

        // Any error state returns outlinedTint whatever the focus, and so does a disabled,
        // unfocused field. Focused or idle enabled fields get outlinedFocused.
        fun textFieldTrailingOutlinedIcon(enabled: Boolean, focused: Boolean, error: Boolean): Color = when {
            error && !focused -> outlinedTint
            error && focused -> outlinedTint
            focused -> outlinedFocused
            !enabled -> outlinedTint
            else -> outlinedFocused
        }

        // Takes no focus flag, so the placeholder color depends only on error, then disabled, then
        // the secondaryVariant default.
        fun textFieldOutlinedPlaceholder(enabled: Boolean, error: Boolean): Color = when {
            error -> outlinedErrorSecondary
            !enabled -> outlinedDisabled
            else -> outlinedSecondaryVariant
        }

        // With error set, focus picks the shade: error=true, focused=false gives
        // outlinedErrorSecondary, and focused=true gives outlinedError.
        fun textFieldOutlinedBorder(enabled: Boolean, focused: Boolean, error: Boolean): Color = when {
            error && !focused -> outlinedErrorSecondary
            error && focused -> outlinedError
            !enabled -> outlinedDisabled
            focused -> outlinedFocused
            else -> outlinedSecondary
        }

        // Without error, a focused and an unfocused enabled field both get outlinedSecondary, and
        // only disabled changes it.
        fun trailingIconOutlinedIconBackground(enabled: Boolean, focused: Boolean, error: Boolean): Color = when {
            error && !focused -> outlinedErrorSecondary
            error && focused -> outlinedError
            !enabled -> outlinedDisabled
            focused -> outlinedSecondary
            else -> outlinedSecondary
        }

        fun background(): Color {
            return outlinedBackgroundSecondary
        }

        fun leadingIconBackground(): Color {
            return outlinedLeadingIconBackground
        }
    }

    inner class FilledLight {

        private val filledLightError = colors.material.error
        private val filledLightErrorSecondary = colors.errorSecondary
        private val filledLightDisabled = colors.disabledVariant
        private val filledLightFocused = colors.element.primary
        private val filledLightHint = colors.hint
        private val filledLightBackground = colors.material.background

        private val filledLightSecondaryVariant = colors.material.secondaryVariant
        private val filledLightSecondary = colors.material.secondary
        private val filledLightBackgroundSecondary = colors.backgroundSecondary
        private val filledLightIconBackground = colors.backgroundSecondaryVariant

        /**
         * An enabled field without error gets filledLightFocused whether focused or not, so the
         * hint color is unused here.
         */
        fun textFieldFilledLightContent(enabled: Boolean, focused: Boolean, error: Boolean): Color = when {
            error -> filledLightError
            !enabled -> filledLightDisabled
            focused -> filledLightFocused
            else -> filledLightFocused
        }

        fun textFieldFilledLightClearButtonContent(error: Boolean): Color = when {
            error -> filledLightError
            else -> filledLightHint
        }

        fun textFieldFilledLightClearButtonBackground(error: Boolean): Color = when {
            error -> filledLightErrorSecondary
            else -> filledLightBackground
        }

        /**
         * Focus is checked before enabled, so a focused disabled field gets filledLightHint; an
         * unfocused disabled one gets filledLightDisabled.
         */
        fun textFieldFilledLightIcon(enabled: Boolean, focused: Boolean, error: Boolean): Color = when {
            error && !focused -> filledLightErrorSecondary
            error && focused -> filledLightError
            focused -> filledLightHint
            !enabled -> filledLightDisabled
            else -> filledLightHint
        }

        fun textFieldFilledLightPlaceholder(enabled: Boolean, error: Boolean): Color = when {
            error -> filledLightErrorSecondary
            !enabled -> filledLightDisabled
            else -> filledLightSecondaryVariant
        }

        /**
         * Uses the same precedence as the outlined border, with filled-light palette entries.
         */
        fun textFieldFilledLightBorder(enabled: Boolean, focused: Boolean, error: Boolean): Color = when {
            error && !focused -> filledLightErrorSecondary
            error && focused -> filledLightError
            !enabled -> filledLightDisabled
            focused -> filledLightFocused
            else -> filledLightSecondary
        }

        fun background(): Color {
            return filledLightBackgroundSecondary
        }

        /**
         * Backed by backgroundSecondaryVariant, while background() uses backgroundSecondary.
         */
        fun iconBackground(): Color {
            return filledLightIconBackground
        }
    }
}
