/*
 * Draws one month of a calendar as a header, a row of weekday names and a grid of six weeks. A
 * remembered state holds the month being shown, and a second state holds the grid's dates, built
 * from that month by getDays. Each of the four navigation callbacks checks the configured year
 * bounds, then moves the shown month and rebuilds the dates; if the check fails, it reports a
 * message through errorMessageLogged. The grid fills in only the days that belong to the shown
 * month and passes clicks on them to onCurrentDayClick.
 */
package com.galnodex.component.ui.element.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.text.DateFormatSymbols
import java.util.Date

private const val DAYS_IN_WEEK = 7

@Composable
fun AppCalendarMonth(
    selectedDay: Date,
    calendarConfig: CalendarConfig,
    onCurrentDayClick: (Date) -> Unit,
    errorMessageLogged: (String) -> Unit,
    calendarStyle: CalendarStyle,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The shown month starts at selectedDay and is remembered without a key, so a later
        // selectedDay from the caller does not move the shown month; only the navigation callbacks
        // change it.
        val openMonthState = remember { mutableStateOf(selectedDay) }
        val days = rememberDaysState(openMonthState)
        val weekDaysSortedShortNames = rememberWeekDayNames(calendarConfig)
        val monthName = getMonthNameFormatter(
            openMonthState.value,
            calendarConfig.locale
        )
        val year = getYearFormatter(
            openMonthState.value,
            calendarConfig.locale
        )

        val onPrevMonthClick = {
            if (openMonthState.value.minusMonths(1).year() >= calendarConfig.dateRange.start.year()) {
                openMonthState.value = openMonthState.value.minusMonths(1)
                // Days must be rebuilt by hand because rememberDaysState computes them only once.
                // The month has to be updated first, since getDays reads openMonthState.value.
                days.value = getDays(currentDate = openMonthState)
            } else {
                errorMessageLogged("Minimum year limit reached")
            }
        }
        val onNextMonthClick = {
            if (openMonthState.value.plusMonths(1).year() <= calendarConfig.dateRange.endInclusive.year()) {
                openMonthState.value = openMonthState.value.plusMonths(1)
                days.value = getDays(currentDate = openMonthState)
            } else {
                errorMessageLogged("Maximum year limit reached")
            }
        }
        val onPrevYearClick = {
            if (openMonthState.value.year().validateMinDate(calendarConfig.dateRange.start.year())) {
                openMonthState.value = openMonthState.value.minusYears(1)
                days.value = getDays(currentDate = openMonthState)
            } else {
                errorMessageLogged("Minimum year limit reached")
            }
        }
        val onNextYearClick = {
            if (openMonthState.value.year().validateMaxDate(calendarConfig.dateRange.endInclusive.year())) {
                openMonthState.value = openMonthState.value.plusYears(1)
                days.value = getDays(currentDate = openMonthState)
            } else {
                errorMessageLogged("Maximum year limit reached")
            }
        }

        AppCalendarHeader(
            dateMonth = monthName,
            year = year,
            onPreviousMonthClick = onPrevMonthClick,
            onNextMonthClick = onNextMonthClick,
            onPreviousYearClick = onPrevYearClick,
            onNextYearClick = onNextYearClick,
            calendarStyle = calendarStyle
        )

        AppCalendarWeekDayNames(
            calendarStyle = calendarStyle,
            weekdayNames = weekDaysSortedShortNames.value
        )

        AppCalendarDaysBlock(
            days = days.value,
            currentMonth = openMonthState.value,
            calendarStyle = calendarStyle,
            selectedDay = selectedDay,
            onCurrentDayClick = onCurrentDayClick
        )
    }
}

@Composable
private fun AppCalendarDaysBlock(
    days: List<Date>,
    currentMonth: Date,
    calendarStyle: CalendarStyle,
    selectedDay: Date,
    onCurrentDayClick: (Date) -> Unit
) {
    // The 42 dates from getDays become six rows of seven.
    days.chunked(DAYS_IN_WEEK).forEach { week ->
        BoxWithConstraints(Modifier.fillMaxWidth()) {
            // Each cell takes a seventh of the available width, e.g. 350dp gives 50dp cells.
            val dayWidth = maxWidth / DAYS_IN_WEEK
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                week.forEach { date ->
                    // Days outside the shown month are drawn as empty cells
                    if (date.month() == currentMonth.month()
                        && date.year() == currentMonth.year()
                    ) {
                        AppCalendarDay(
                            size = dayWidth,
                            date = date,
                            isSelected = date.equalsDate(selectedDay),
                            isToday = date.equalsDate(Date()),
                            calendarStyle = calendarStyle,
                            onDayClick = { onCurrentDayClick(it) }
                        )
                    } else {
                        AppCalendarEmptyDay(size = dayWidth)
                    }
                }
            }
        }
    }
}

@Composable
private fun rememberDaysState(openMonthState: MutableState<Date>): MutableState<List<Date>> =
    remember { mutableStateOf(getDays(openMonthState)) }

@Composable
private fun rememberWeekDayNames(calendarConfig: CalendarConfig): MutableState<List<String>> {
    // shortWeekdays has eight entries: index 0 is unused and entries 1 to 7 run from Sunday to
    // Saturday, so takeLast(7) keeps just the seven names.
    val dayOfWeekFormatSymbols = DateFormatSymbols(calendarConfig.locale).shortWeekdays
    // Capitalized short names, rotated so that the week starts on Monday
    val weekDaysSortedShortNames = dayOfWeekFormatSymbols
        .takeLast(7)
        .map {
            it.replaceFirstChar { word -> word.uppercase() }
        }
        .toMutableList()
        .run {
            // Moving the first name to the end turns [Sun, Mon, …, Sat] into [Mon, …, Sat, Sun].
            val first = first()
            removeFirst()
            add(first)
            this
        }
    // The list is rebuilt on every call, but remember keeps the one from the first composition, so
    // a later locale in calendarConfig does not change the names.
    return remember { mutableStateOf(weekDaysSortedShortNames) }
}

// Six full weeks starting from the Monday on or before the first day of the month
private fun getDays(currentDate: MutableState<Date>): List<Date> {
    // The result is passed to the Date(long) constructor, so it is used as a millisecond
    // timestamp.
    val selected = getTimeStampFirstDay(currentDate.value)
    val firstDay = Date(selected).firstMonday()

    val dates = mutableListOf<Date>()
    for (week in 0..5) {
        for (day in 0..6) {
            // The offset counts days from firstDay, e.g. week 2, day 3 gives 2 × 7 + 3 = 17. This
            // yields 42 consecutive dates, which covers any month together with days from the
            // months on either side.
            dates += firstDay.plusDays(week * 7 + day)
        }
    }

    return dates
}
