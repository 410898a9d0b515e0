/*
 * Shows a calendar month inside a top-start Box and passes the selected day and both callbacks
 * straight to AppCalendarMonth.
 */
package com.galnodex.component.ui.element.calendar

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import java.util.Date

@Composable
fun AppCalendarContent(
    modifier: Modifier = Modifier,
    calendarConfig: CalendarConfig,
    calendarStyle: CalendarStyle,
    selectedDay: Date,
    state: ScrollableState = rememberScrollState(),
    onCurrentDayClick: (day: Date) -> Unit,
    errorMessageLogged: (message: String) -> Unit
) {
    // Only narrow screens (360dp or less) get vertical scrolling
    val scrollable: Boolean = when {
        // Example: a width of 360 gives false and adds scrolling, while 411 gives true and leaves
        // the modifier untouched.
        LocalConfiguration.current.screenWidthDp <= 360 -> false
        else -> true
    }
    // The flag works inverted here: false attaches vertical scroll handling that feeds state, and
    // true passes the caller's modifier through as is.
    val finalModifier = if (scrollable) modifier else modifier.scrollable(
        state = state,
        orientation = Orientation.Vertical,
        reverseDirection = false
    )
    Box(
        modifier = finalModifier,
        contentAlignment = Alignment.TopStart
    ) {
        AppCalendarMonth(
            selectedDay = selectedDay,
            calendarConfig = calendarConfig,
            onCurrentDayClick = onCurrentDayClick,
            errorMessageLogged = errorMessageLogged,
            calendarStyle = calendarStyle
        )
    }
}
