package com.galnodex.component.theme.colors

import org.junit.Assert.assertEquals
import org.junit.Test

class CalendarColorTest {

    @Test
    fun `the dark calendar takes its backgrounds and accents from the dark palettes`() {
        val calendar = ComponentThemeColors.Dark.all.calendar
        assertEquals(ComponentThemeColors.Dark.backgroundSecondary, calendar.background)
        assertEquals(ComponentThemeColors.Dark.material.secondary, calendar.backgroundSecondary)
        assertEquals(ElementColor.Default.Dark.all.primaryVariant, calendar.selectedDayTextColor)
        assertEquals(TextColor.Default.Dark.all.primary, calendar.month)
    }
}
