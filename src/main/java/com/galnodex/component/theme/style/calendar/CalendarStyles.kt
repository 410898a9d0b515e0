/*
 * Builds the default calendar style from the theme's calendar colors, two arrow drawables and one
 * heading text style chosen by screen width. CalendarStyles keeps the theme it is given and reads
 * it again on each call, so every call returns a new CalendarStyle.
 */
package com.galnodex.component.theme.style.calendar

import android.content.res.Configuration
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.ComponentTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.calendar.CalendarStyle

class CalendarStyles(private val componentTheme: ComponentTheme) {

    fun getDefaultCalendarStyle(configuration: Configuration): CalendarStyle {
        // Narrow screens use the smaller heading style
        val headerMonthTextStyle = if (configuration.screenWidthDp > 360) {
            componentTheme.typography.h3
        } else {
            componentTheme.typography.h4
        }

        // The arguments are positional, so their order must match CalendarStyle's constructor; the
        // chosen heading style fills four slots, and only the first is recoloured gray.
        return CalendarStyle(
            componentTheme.colors.calendar.background,
            componentTheme.colors.calendar.backgroundSecondary,
            componentTheme.colors.calendar.dayTextColor,
            componentTheme.colors.calendar.selectedDayTextColor,
            componentTheme.colors.calendar.dayOfWeek,
            componentTheme.colors.calendar.month,
            componentTheme.colors.calendar.year,
            componentTheme.colors.calendar.tintArrows,
            R.drawable.ic_arrow_calendar_next,
            R.drawable.ic_arrow_calendar_back,
            headerMonthTextStyle.copy(color = Color.Gray),
            headerMonthTextStyle,
            headerMonthTextStyle,
            headerMonthTextStyle,
            CircleShape,
            42.dp,
        )
    }
}
