/*
 * Bundles the eight colors a calendar view uses and offers Light and Dark presets. Backgrounds
 * come from the component theme, while day-of-week, month and year text share the text palette's
 * primary color. The selected day and the arrows share the element palette's primaryVariant, and
 * only the plain day text is a fixed literal.
 */
package com.galnodex.component.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The private constructor means instances come from the presets inside this class.
 */
@Immutable
data class CalendarColor private constructor(
    val background: Color,
    val backgroundSecondary: Color,
    val dayTextColor: Color,
    val selectedDayTextColor: Color,
    val dayOfWeek: Color,
    val month: Color,
    val year: Color,
    val tintArrows: Color,
) {
    internal companion object Default {
        object Light {
            /**
             * Named arguments bind each color to its field, so their order here does not matter;
             * the sources are read when Light is first accessed.
             */
            val all = CalendarColor(
                background =  ComponentThemeColors.Light.backgroundSecondary,
                backgroundSecondary =  ComponentThemeColors.Light.material.secondary,
                dayTextColor =  Color(0xFF7C8DB5),
                selectedDayTextColor =  ElementColor.Default.Light.all.primaryVariant,
                dayOfWeek =  TextColor.Default.Light.all.primary,
                month =  TextColor.Default.Light.all.primary,
                year =  TextColor.Default.Light.all.primary,
                tintArrows = ElementColor.Default.Light.all.primaryVariant,
            )
        }

        object Dark {
            /**
             * The same fields as Light, taken from the Dark palettes. dayTextColor is again a fixed
             * color.
             */
            val all = CalendarColor(
                background =  ComponentThemeColors.Dark.backgroundSecondary,
                backgroundSecondary =  ComponentThemeColors.Dark.material.secondary,
                dayTextColor =  Color(0xFFA6A9AC),
                selectedDayTextColor =  ElementColor.Default.Dark.all.primaryVariant,
                dayOfWeek =  TextColor.Default.Dark.all.primary,
                month =  TextColor.Default.Dark.all.primary,
                year =  TextColor.Default.Dark.all.primary,
                tintArrows = ElementColor.Default.Dark.all.primaryVariant,
            )
        }
    }
}
