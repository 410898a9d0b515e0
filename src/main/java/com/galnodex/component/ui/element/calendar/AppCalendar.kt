/*
 * Public calendar composable that passes each of its parameters, in the same order, to
 * AppCalendarContent. The scroll state defaults to a remembered scroll state and the error
 * callback defaults to a no-op.
 */
package com.galnodex.component.ui.element.calendar

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.Date

@Composable
fun AppCalendar(
    modifier: Modifier = Modifier,
    calendarConfig: CalendarConfig,
    calendarStyle: CalendarStyle,
    selectedDay: Date,
    scrollState: ScrollableState = rememberScrollState(),
    onCurrentDayClick: (Date) -> Unit,
    errorMessage: (String) -> Unit = {},
) {
    AppCalendarContent(
        modifier,
        calendarConfig,
        calendarStyle,
        selectedDay,
        scrollState,
        onCurrentDayClick,
        errorMessage,
    )
}
