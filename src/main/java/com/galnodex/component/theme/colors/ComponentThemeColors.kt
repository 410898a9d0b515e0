/*
 * Assembles the complete light and dark color sets for the component theme. The Light and Dark
 * objects each build a Material Colors palette and declare extra standalone colors. Each then
 * packs these, plus the matching preset of every per-component color class, into one
 * ComponentColors value exposed as all. Callers read all, or the individual vals, from the object
 * that matches the active theme. Kotlin initializes each object's properties top to bottom on
 * first access, so all depends on the vals above it being declared first.
 */
package com.galnodex.component.theme.colors

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

import com.galnodex.component.theme.ComponentTheme

/**
 * Container for all color categories
 * of the light and dark themes.
 * */
object ComponentThemeColors {
    /**
     * Light palette. Every nested component preset it reads is also the Light one, so each part of
     * the resulting ComponentColors stays on one theme.
     */
    object Light {
        /**
         * lightColors marks the palette isLight = true. primaryVariant is primary at alpha 0x99,
         * roughly 60 percent opacity (153/255).
         */
        val material = lightColors(
            primary = Color(0xFF4E0D5E),
            primaryVariant = Color(0x994E0D5E),
            secondary = Color(0xFFEBD1F2),
            secondaryVariant = Color(0xFFEEE5FF),
            background = Color(0xFFF5F5F5),
            surface = Color.White,
            error = Color(0xFFE80A25),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color(0xFF181616),
            onSurface = Color(0xFF181616),
            onError = Color.White
        )

        /**
         * These are extra colors that Material's palette has no slot for. They are public vals, so
         * callers can read them directly as well as through all.
         */
        val errorColorSecondary = Color(0xFFF9C2C9)
        val errorSecondaryVariant = Color(0xFFF9C1C8)
        val backgroundSecondary = Color(0xFFFFFFFF)
        val backgroundSecondaryVariant = Color.Transparent
        val negativeBackground = Color(0xFFFCDADE)
        val hint = Color(0xFF7C8DB5)
        val caption = Color(0xFFC0B0E0)
        val success = Color(0xFF00C787)
        val disable = Color(0xFF929292)
        val disabledVariant = Color(0xFFB4B4B4)
        val successSecondary = Color(0xFFBFEFE8)
        val tint = Color.White
        val divider = Color(0xFFF5F5F5)
        val nextArrow = Color(0xFF91919F)
        val contentVariant = Color(0xFF9E5FAD)
        val warning = Color(0xFFFF9124)

        /**
         * Must stay below the vals it reads: moved higher, it would read them before their
         * initializers run. Some names change on the way in: errorColorSecondary fills
         * errorSecondary, and disable fills disabled. card and cardListItem both come from
         * CardColor, from its Card and ListItem presets.
         */
        val all = ComponentColors(
            theme = ComponentTheme.Theme.Light,
            material = material,
            errorSecondary = errorColorSecondary,
            errorSecondaryVariant = errorSecondaryVariant,
            backgroundSecondary = backgroundSecondary,
            backgroundSecondaryVariant = backgroundSecondaryVariant,
            negativeBackground = negativeBackground,
            hint = hint,
            caption = caption,
            success = success,
            disabled = disable,
            disabledVariant = disabledVariant,
            successSecondary = successSecondary,
            tint = tint,
            divider = divider,
            nextArrow = nextArrow,
            contentVariant = contentVariant,
            warning = warning,
            dialog = DialogColors.Default.Light.all,
            toolbar = ToolbarColors.Default.Light.all,
            bottomSheet = BottomSheetColors.Default.Light.all,
            shadow = ShadowColor.Default.Light.all,
            categoryButton = CategoryButtonColors.Default.Light.all,
            circularIndicator = CircularIndicatorColors.Default.Light.all,
            `switch` = SwitchColors.Default.Light.all,
            text = TextColor.Default.Light.all,
            relief = ReliefColor.Default.Light.all,
            element = ElementColor.Default.Light.all,
            card = CardColor.Default.Card.Light.all,
            cardListItem = CardColor.Default.ListItem.Light.all,
            progressBar = ProgressBarColor.Default.Light.all,
            tab = TabColor.Default.Light.all,
            placeholder = PlaceholderColor.Default.Light.all,
            bottomSheetMenuItem = BottomSheetMenuItemColor.Default.Light.all,
            calendar = CalendarColor.Default.Light.all
        )
    }

    /**
     * Mirrors Light field for field. Only background, onSurface, backgroundSecondary and divider
     * differ; the rest repeat the Light values.
     */
    object Dark {
        /**
         * darkColors marks the palette isLight = false. surface stays white as in Light, while
         * background drops to 0xFF404040.
         */
        val material = darkColors(
            primary = Color(0xFF4E0D5E),
            primaryVariant = Color(0x994E0D5E),
            secondary = Color(0xFFEBD1F2),
            secondaryVariant = Color(0xFFEEE5FF),
            background = Color(0xFF404040),
            surface = Color.White,
            error = Color(0xFFE80A25),
            onPrimary = Color.White,
            onSecondary = Color.Black,
            onBackground = Color(0xFF181616),
            onSurface = Color(0xFF0F0E0E),
            onError = Color.White
        )

        val errorColorSecondary = Color(0xFFF9C2C9)
        val errorSecondaryVariant = Color(0xFFF9C1C8)
        /**
         * Matches the Dark dialog background 0xFF333333, just as Light's white backgroundSecondary
         * matches the white Light dialog.
         */
        val backgroundSecondary = Color(0xFF333333)
        val backgroundSecondaryVariant = Color.Transparent
        val negativeBackground = Color(0xFFFCDADE)
        val hint = Color(0xFF7C8DB5)
        val caption = Color(0xFFC0B0E0)
        val success = Color(0xFF00C787)
        val disable = Color(0xFF929292)
        val disabledVariant = Color(0xFFB4B4B4)
        val successSecondary = Color(0xFFBFEFE8)
        val tint = Color.White
        val divider = Color(0xFF3A3A3A)
        val nextArrow = Color(0xFF91919F)
        val contentVariant = Color(0xFF9E5FAD)
        val warning = Color(0xFFFF9124)

        /**
         * Built the same way as Light.all, with theme set to Dark and every nested preset taken
         * from its Dark object. The same declaration-order rule applies.
         */
        val all = ComponentColors(
            theme = ComponentTheme.Theme.Dark,
            material = material,
            errorSecondary = errorColorSecondary,
            errorSecondaryVariant = errorSecondaryVariant,
            backgroundSecondary = backgroundSecondary,
            backgroundSecondaryVariant = backgroundSecondaryVariant,
            negativeBackground = negativeBackground,
            hint = hint,
            caption = caption,
            success = success,
            disabled = disable,
            disabledVariant = disabledVariant,
            successSecondary = successSecondary,
            tint = tint,
            divider = divider,
            nextArrow = nextArrow,
            contentVariant = contentVariant,
            warning = warning,
            dialog = DialogColors.Default.Dark.all,
            toolbar = ToolbarColors.Default.Dark.all,
            bottomSheet = BottomSheetColors.Default.Dark.all,
            shadow = ShadowColor.Default.Dark.all,
            categoryButton = CategoryButtonColors.Default.Dark.all,
            circularIndicator = CircularIndicatorColors.Default.Dark.all,
            `switch` = SwitchColors.Default.Dark.all,
            text = TextColor.Default.Dark.all,
            relief = ReliefColor.Default.Dark.all,
            element = ElementColor.Default.Dark.all,
            card = CardColor.Default.Card.Dark.all,
            cardListItem = CardColor.Default.ListItem.Dark.all,
            progressBar = ProgressBarColor.Default.Dark.all,
            tab = TabColor.Default.Dark.all,
            placeholder = PlaceholderColor.Default.Dark.all,
            bottomSheetMenuItem = BottomSheetMenuItemColor.Default.Dark.all,
            calendar = CalendarColor.Default.Dark.all
        )
    }
}
