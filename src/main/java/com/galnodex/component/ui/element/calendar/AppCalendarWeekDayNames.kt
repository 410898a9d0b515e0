/*
 * Lays out a calendar header row with one equal-width cell per weekday name.
 * AppCalendarWeekDayNames measures the available width and splits it into seven columns. It then
 * hands each name to AppCalendarWeekDay, which centers the text using CalendarStyle's colour and
 * text style.
 */
package com.galnodex.component.ui.element.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private const val DAYS_IN_WEEK = 7

@Composable
fun AppCalendarWeekDayNames(
    calendarStyle: CalendarStyle,
    weekdayNames: List<String>,
) {
    BoxWithConstraints(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 12.dp)
    ) {
        // Each column gets a seventh of the box's max width (350.dp gives 50.dp), and
        // requiredWidth enforces it exactly.
        val dayWidth = maxWidth / DAYS_IN_WEEK
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Names go in list order from the start edge; fewer than seven leave empty space at
            // the end.
            weekdayNames.forEach { dayName ->
                AppCalendarWeekDay(
                    Modifier
                        .requiredWidth(dayWidth)
                        .wrapContentHeight(), dayName, calendarStyle
                )
            }
        }
    }
}

@Composable
fun AppCalendarWeekDay(
    modifier: Modifier = Modifier,
    text: String,
    calendarStyle: CalendarStyle,
) {
    // Centering keeps short and long names at their column's middle.
    Box(
        modifier = modifier, contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = calendarStyle.dayOfWeek,
            style = calendarStyle.daysOfWeekTextStyle
        )
    }
}
