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
     * Each palette pairs a Material Colors set with extra component colors. ComponentColors takes
     * both, tagged with the matching ComponentTheme.Theme.
     */
    object Light {
        /**
         * Color literals are ARGB. 0x994E0D5E is primary at alpha 0x99, which is 153/255, about
         * 60% opaque.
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
            onError = Color(0xFFE80A25)
        )

        /**
         * Dark repeats most of these values. Only backgroundSecondary and divider differ, so a
         * change to a shared value must be made in both palettes.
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
         * all reads the vals above, so it must stay below them, because object properties
         * initialize in declaration order. Each nested argument must be the Light variant of its
         * own class.
         */
        val all = ComponentColors(
            theme = ComponentTheme.Theme.Light,
            colorPalette = material,
            errorColorSecondary = errorColorSecondary,
            errorSecondaryVariant = errorSecondaryVariant,
            backgroundSecondary = backgroundSecondary,
            backgroundSecondaryVariant = backgroundSecondaryVariant,
            negativeBackground = negativeBackground,
            hint = hint,
            caption = caption,
            success = success,
            disable = disable,
            disabledVariant = disabledVariant,
            successSecondary = successSecondary,
            tint = tint,
            divider = divider,
            nextArrow = nextArrow,
            contentVariant = contentVariant,
            warning = warning,
            dialogColors = DialogColors.Default.Light.all,
            toolbarColors = ToolbarColors.Default.Light.all,
            bottomSheetColors = BottomSheetColors.Default.Light.all,
            shadowColor = ShadowColor.Default.Light.all,
            categoryButtonColors = CategoryButtonColors.Default.Light.all,
            circularIndicatorColor = CircularIndicatorColors.Default.Light.all,
            switchColors = SwitchColors.Default.Light.all,
            textColor = TextColor.Default.Light.all,
            reliefColor = ReliefColor.Default.Light.all,
            elementColor = ElementColor.Default.Light.all,
            cardColor = CardColor.Default.Card.Light.all,
            listItemCardColor = CardColor.Default.ListItem.Light.all,
            progressBarColor = ProgressBarColor.Default.Light.all,
            tabColor = TabColor.Default.Light.all,
            placeholderColor = PlaceholderColor.Default.Light.all,
            bottomSheetMenuItemColor = BottomSheetMenuItemColor.Default.Light.all,
            calendarColor = CalendarColor.Default.Light.all
        )
    }

    /**
     * Dark's material set differs from Light only in background and onSurface. Surface stays
     * White, with a near-black onSurface.
     */
    object Dark {
        /**
         * darkColors sets isLight to false, and Material components read that flag even though
         * surface is White here.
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
            onError = Color(0xFFE80A25)
        )

        val errorColorSecondary = Color(0xFFF9C2C9)
        val errorSecondaryVariant = Color(0xFFF9C1C8)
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
         * The same ordering rule as Light.all applies here. Every nested palette must be the Dark
         * variant, so that switching the theme changes them all together.
         */
        val all = ComponentColors(
            theme = ComponentTheme.Theme.Dark,
            colorPalette = material,
            errorColorSecondary = errorColorSecondary,
            errorSecondaryVariant = errorSecondaryVariant,
            backgroundSecondary = backgroundSecondary,
            backgroundSecondaryVariant = backgroundSecondaryVariant,
            negativeBackground = negativeBackground,
            hint = hint,
            caption = caption,
            success = success,
            disable = disable,
            disabledVariant = disabledVariant,
            successSecondary = successSecondary,
            tint = tint,
            divider = divider,
            nextArrow = nextArrow,
            contentVariant = contentVariant,
            warning = warning,
            dialogColors = DialogColors.Default.Dark.all,
            toolbarColors = ToolbarColors.Default.Dark.all,
            bottomSheetColors = BottomSheetColors.Default.Dark.all,
            shadowColor = ShadowColor.Default.Dark.all,
            categoryButtonColors = CategoryButtonColors.Default.Dark.all,
            circularIndicatorColor = CircularIndicatorColors.Default.Dark.all,
            switchColors = SwitchColors.Default.Dark.all,
            textColor = TextColor.Default.Dark.all,
            reliefColor = ReliefColor.Default.Dark.all,
            elementColor = ElementColor.Default.Dark.all,
            cardColor = CardColor.Default.Card.Dark.all,
            listItemCardColor = CardColor.Default.ListItem.Dark.all,
            progressBarColor = ProgressBarColor.Default.Dark.all,
            tabColor = TabColor.Default.Dark.all,
            placeholderColor = PlaceholderColor.Default.Dark.all,
            bottomSheetMenuItemColor = BottomSheetMenuItemColor.Default.Dark.all,
            calendarColor = CalendarColor.Default.Dark.all
        )
    }
}
