/*
 * Resolves the colors for each button style, taking the active theme and enabled state into
 * account. Each inner style class picks one StyleColors set when it is built, using a `when` on
 * the theme, and exposes one getter per color slot. A getter returns the style's own color when
 * the button is enabled. When it is disabled, the getter usually asks the shared `disabled`
 * instance for that slot; some slots return `componentColors.disabled` or `Color.White` directly
 * instead. Inner classes are used so that every style can reach both `componentColors` and
 * `disabled` through the outer instance.
 */
package com.galnodex.component.theme.colors

import androidx.compose.ui.graphics.Color
import com.galnodex.component.theme.ComponentTheme

/**
 * The theme is only a constructor argument handed to each style, so a theme change needs a new
 * ButtonColor instance.
 */
class ButtonColor(
    theme: ComponentTheme.Theme,
    private val componentColors: ComponentColors
) {
    /**
     * The seven style objects are created eagerly, in declaration order. Their constructors read
     * only `componentColors`; `disabled` is read inside getters, which run later. That is why
     * `disabled` can be declared last: a style constructor that read `disabled` would find it not
     * yet initialized.
     */
    internal val outlined = Outlined(theme)
    internal val primaryFilled = PrimaryFilled(theme)
    internal val relief = Relief(theme)
    internal val negativeOutlined = NegativeOutlined(theme)
    internal val positiveFilled = PositiveFilled(theme)
    internal val orangeFilled = OrangeFilled(theme)
    internal val disabled = Disabled(theme)

    /**
     * Only `border` is nullable. A null border means the style supplies no border color; this
     * happens for enabled PrimaryFilled in Dark and for enabled PositiveFilled in both themes.
     */
    data class StyleColors(
        val border: Color?,
        val content: Color,
        val icon: Color,
        val iconBackground: Color,
        val placeholderText: Color,
        val background: Color,
    )

    /**
     * This is the fallback palette for most disabled slots of the other styles, so its getters
     * take no `isEnabled`. Its Light and Dark sets are identical.
     */
    inner class Disabled(theme: ComponentTheme.Theme) {
        // The `when` is used as an expression with no `else`, so it compiles only while Light and
        // Dark cover every Theme case.
        private val colors = when (theme) {
            ComponentTheme.Theme.Light -> StyleColors(
                border = componentColors.disabled,
                content = componentColors.disabled,
                icon = componentColors.material.onPrimary,
                iconBackground = componentColors.disabled,
                placeholderText = componentColors.disabled,
                background = componentColors.material.onPrimary
            )

            ComponentTheme.Theme.Dark -> StyleColors(
                border = componentColors.disabled,
                content = componentColors.disabled,
                icon = componentColors.material.onPrimary,
                iconBackground = componentColors.disabled,
                placeholderText = componentColors.disabled,
                background = componentColors.material.onPrimary
            )
        }

        // Unlike some styles, this border is never null; it is always `componentColors.disabled`.
        fun border(): Color? = colors.border
        fun content(): Color = colors.content
        fun icon(): Color = colors.icon
        fun iconBackground(): Color = colors.iconBackground
        fun placeholderText(): Color = colors.placeholderText
        fun background(): Color = colors.background
    }

    /**
     * Every color comes from the `componentColors.relief` group, and both themes resolve to the
     * same set.
     */
    inner class Relief(theme: ComponentTheme.Theme) {
        private val colors = when (theme) {
            ComponentTheme.Theme.Light -> StyleColors(
                border = componentColors.relief.secondaryVariant,
                content = componentColors.relief.primary,
                icon = componentColors.relief.primary,
                iconBackground = componentColors.relief.secondaryVariant,
                placeholderText = componentColors.relief.primary,
                background = componentColors.relief.light
            )

            ComponentTheme.Theme.Dark -> StyleColors(
                border = componentColors.relief.secondaryVariant,
                content = componentColors.relief.primary,
                icon = componentColors.relief.primary,
                iconBackground = componentColors.relief.secondaryVariant,
                placeholderText = componentColors.relief.primary,
                background = componentColors.relief.light
            )
        }

        /**
         * Each getter below follows one pattern: enabled returns the style's slot, disabled
         * returns the same slot from `disabled`. For example, background(false) gives
         * `disabled.background()`, which is `material.onPrimary`, while background(true) gives
         * `relief.light`.
         */
        fun border(isEnabled: Boolean): Color? =
            if (!isEnabled) disabled.border() else colors.border

        fun content(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.content() else colors.content

        fun icon(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.icon() else colors.icon

        fun iconBackground(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.iconBackground() else colors.iconBackground

        fun placeholderText(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.placeholderText() else colors.placeholderText

        fun background(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.background() else colors.background
    }

    /**
     * The themes differ here in content and background only. In Light, content is
     * `element.primaryVariant` and background is `backgroundSecondary`; in Dark they are
     * `text.primary` and `material.background`. The icon stays `element.primaryVariant` in both
     * themes.
     */
    inner class Outlined(theme: ComponentTheme.Theme) {
        private val colors = when (theme) {
            ComponentTheme.Theme.Light -> StyleColors(
                border = componentColors.material.secondary,
                content = componentColors.element.primaryVariant,
                icon = componentColors.element.primaryVariant,
                iconBackground = componentColors.material.secondary,
                placeholderText = componentColors.material.secondary,
                background = componentColors.backgroundSecondary
            )

            ComponentTheme.Theme.Dark -> StyleColors(
                border = componentColors.material.secondary,
                content = componentColors.text.primary,
                icon = componentColors.element.primaryVariant,
                iconBackground = componentColors.material.secondary,
                placeholderText = componentColors.material.secondary,
                background = componentColors.material.background
            )
        }

        fun border(isEnabled: Boolean): Color? =
            if (!isEnabled) disabled.border() else colors.border

        fun content(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.content() else colors.content

        fun icon(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.icon() else colors.icon

        fun iconBackground(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.iconBackground() else colors.iconBackground

        fun placeholderText(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.placeholderText() else colors.placeholderText

        fun background(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.background() else colors.background
    }

    /**
     * The themes differ only in border: Light uses `material.secondary`, Dark uses null. The
     * content slots are fixed at `Color.White` and do not depend on the palette.
     */
    inner class PrimaryFilled(theme: ComponentTheme.Theme) {
        private val colors = when (theme) {
            ComponentTheme.Theme.Light -> StyleColors(
                border = componentColors.material.secondary,
                content = Color.White,
                icon = Color.White,
                iconBackground = Color.White,
                placeholderText = Color.White,
                background = componentColors.backgroundSecondary
            )

            ComponentTheme.Theme.Dark -> StyleColors(
                border = null,
                content = Color.White,
                icon = Color.White,
                iconBackground = Color.White,
                placeholderText = Color.White,
                background = componentColors.backgroundSecondary
            )
        }

        /**
         * In Dark, border(true) is null while border(false) is `componentColors.disabled`, because
         * the disabled fallback is not null. So a disabled Dark button gains a border that the
         * enabled one lacks.
         */
        fun border(isEnabled: Boolean): Color? =
            if (!isEnabled) disabled.border() else colors.border

        /**
         * Content stays white in both states, so only the background marks the disabled state for
         * text. The icon getter below follows the same rule.
         */
        fun content(isEnabled: Boolean): Color =
            if (!isEnabled) Color.White else colors.content

        fun icon(isEnabled: Boolean): Color =
            if (!isEnabled) Color.White else colors.icon

        fun iconBackground(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.iconBackground() else colors.iconBackground

        fun placeholderText(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.placeholderText() else colors.placeholderText

        /**
         * This reads `componentColors.disabled` directly instead of `disabled.background()`, which
         * would return `material.onPrimary`. A disabled filled button therefore gets the disabled
         * color as its fill, with white content drawn over it.
         */
        fun background(isEnabled: Boolean): Color =
            if (!isEnabled) componentColors.disabled else colors.background
    }

    /**
     * This style uses the error palette: an `errorSecondaryVariant` border, with `material.error`
     * text and icon background. The icon is `material.onPrimary`, drawn on the error-colored icon
     * background. Both themes share one set.
     */
    inner class NegativeOutlined(theme: ComponentTheme.Theme) {
        private val colors = when (theme) {
            ComponentTheme.Theme.Light -> StyleColors(
                border = componentColors.errorSecondaryVariant,
                content = componentColors.material.error,
                icon = componentColors.material.onPrimary,
                iconBackground = componentColors.material.error,
                placeholderText = componentColors.material.error,
                background = componentColors.backgroundSecondary
            )

            ComponentTheme.Theme.Dark -> StyleColors(
                border = componentColors.errorSecondaryVariant,
                content = componentColors.material.error,
                icon = componentColors.material.onPrimary,
                iconBackground = componentColors.material.error,
                placeholderText = componentColors.material.error,
                background = componentColors.backgroundSecondary
            )
        }

        fun border(isEnabled: Boolean): Color? =
            if (!isEnabled) disabled.border() else colors.border

        fun content(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.content() else colors.content

        fun icon(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.icon() else colors.icon

        fun iconBackground(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.iconBackground() else colors.iconBackground

        fun placeholderText(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.placeholderText() else colors.placeholderText

        fun background(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.background() else colors.background
    }

    /**
     * The border is null in both themes when enabled. Content, icon and placeholder are
     * `material.onPrimary` over a `backgroundSecondary` fill and icon background.
     */
    inner class PositiveFilled(theme: ComponentTheme.Theme) {
        private val colors = when (theme) {
            ComponentTheme.Theme.Light -> StyleColors(
                border = null,
                content = componentColors.material.onPrimary,
                icon = componentColors.material.onPrimary,
                iconBackground = componentColors.backgroundSecondary,
                placeholderText = componentColors.material.onPrimary,
                background = componentColors.backgroundSecondary
            )

            ComponentTheme.Theme.Dark -> StyleColors(
                border = null,
                content = componentColors.material.onPrimary,
                icon = componentColors.material.onPrimary,
                iconBackground = componentColors.backgroundSecondary,
                placeholderText = componentColors.material.onPrimary,
                background = componentColors.backgroundSecondary
            )
        }

        /**
         * Disabled returns `componentColors.disabled`, so the border goes from null when enabled
         * to a color when disabled.
         */
        fun border(isEnabled: Boolean): Color? =
            if (!isEnabled) componentColors.disabled else colors.border

        /**
         * Like PrimaryFilled, content and icon stay `Color.White` when disabled instead of taking
         * the disabled palette.
         */
        fun content(isEnabled: Boolean): Color =
            if (!isEnabled) Color.White else colors.content

        fun icon(isEnabled: Boolean): Color =
            if (!isEnabled) Color.White else colors.icon

        /**
         * This gives the same value as `disabled.iconBackground()`, but it is read straight from
         * `componentColors`, so it will not follow a later change to the Disabled palette.
         */
        fun iconBackground(isEnabled: Boolean): Color =
            if (!isEnabled) componentColors.disabled else colors.iconBackground

        /**
         * Placeholder text is the one disabled slot here that goes through the `disabled`
         * instance.
         */
        fun placeholderText(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.placeholderText() else colors.placeholderText

        /**
         * The fill becomes `componentColors.disabled`, matching PrimaryFilled; it does not take
         * the Disabled palette's `material.onPrimary` background.
         */
        fun background(isEnabled: Boolean): Color =
            if (!isEnabled) componentColors.disabled else colors.background
    }

    /**
     * Both themes share one set, and every disabled slot defers to `disabled`. A disabled orange
     * button therefore looks the same as a disabled Relief, Outlined or NegativeOutlined button.
     */
    inner class OrangeFilled(theme: ComponentTheme.Theme) {
        private val colors = when (theme) {
            ComponentTheme.Theme.Light -> StyleColors(
                border = componentColors.material.onPrimary,
                content = componentColors.material.onPrimary,
                icon = componentColors.material.onPrimary,
                iconBackground = componentColors.backgroundSecondary,
                placeholderText = componentColors.material.onPrimary,
                background = componentColors.backgroundSecondary
            )

            ComponentTheme.Theme.Dark -> StyleColors(
                border = componentColors.material.onPrimary,
                content = componentColors.material.onPrimary,
                icon = componentColors.material.onPrimary,
                iconBackground = componentColors.backgroundSecondary,
                placeholderText = componentColors.material.onPrimary,
                background = componentColors.backgroundSecondary
            )
        }

        /**
         * When enabled, the border is `material.onPrimary`, the same color as the content, so it
         * is never null for this style.
         */
        fun border(isEnabled: Boolean): Color? =
            if (!isEnabled) disabled.border() else colors.border

        fun content(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.content() else colors.content

        fun icon(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.icon() else colors.icon

        fun iconBackground(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.iconBackground() else colors.iconBackground

        fun placeholderText(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.placeholderText() else colors.placeholderText

        fun background(isEnabled: Boolean): Color =
            if (!isEnabled) disabled.background() else colors.background
    }
}
