/*
 * Holds the date range and locale that configure a calendar.
 */
package com.galnodex.component.ui.element.calendar

import java.util.Date
import java.util.Locale

data class CalendarConfig(
    val dateRange: ClosedRange<Date>,
    val locale: Locale = Locale.getDefault()
)
