/*
 * Draws a calendar's navigation header: a full-width row with a month block on one side and a year
 * block on the other, each showing a label between two round arrow buttons. The header holds no
 * state. It shows the month and year strings it is given and passes each arrow tap to the matching
 * callback, so the caller must supply new strings for the display to change. Every color, text
 * style and arrow icon comes from the one CalendarStyle handed down to each piece.
 */
package com.galnodex.component.ui.element.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun AppCalendarHeader(
    dateMonth: String,
    year: String,
    onPreviousMonthClick: () -> Unit,
    onNextMonthClick: () -> Unit,
    onPreviousYearClick: () -> Unit,
    onNextYearClick: () -> Unit,
    calendarStyle: CalendarStyle
) {
    // SpaceBetween pushes the month block to the start edge and the year block to the end edge.
    // The padding sets 8dp at the sides and 16dp above and below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The month block comes first, so it sits at the left in a left-to-right layout.
        AppCalendarMonthBlock(
            dateMonth = dateMonth,
            onPreviousMonthClick = onPreviousMonthClick,
            onNextMonthClick = onNextMonthClick,
            calendarStyle = calendarStyle
        )
        AppCalendarYearBlock(
            year = year,
            onPreviousYearClick = onPreviousYearClick,
            onNextYearClick = onNextYearClick,
            calendarStyle = calendarStyle
        )
    }
}

@Composable
private fun AppCalendarMonthBlock(
    dateMonth: String,
    onPreviousMonthClick: () -> Unit,
    onNextMonthClick: () -> Unit,
    calendarStyle: CalendarStyle
) {
    // spacedBy(12.dp) leaves a fixed 12dp gap between arrow, label and arrow, so the block's width
    // grows with the label text.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This uses the same previous-arrow icon as the year block; only the content description
        // and the callback tell them apart.
        AppCalendarButton(
            image = painterResource(calendarStyle.navigationIconPrevious),
            contentDescription = "Previous Month",
            onClick = onPreviousMonthClick,
            calendarStyle = calendarStyle
        )
        Text(
            text = dateMonth,
            color = calendarStyle.month,
            textAlign = TextAlign.Center,
            style = calendarStyle.monthTextStyle
        )
        AppCalendarButton(
            image = painterResource(calendarStyle.navigationIconNext),
            contentDescription = "Next Month",
            onClick = onNextMonthClick,
            calendarStyle = calendarStyle
        )
    }
}

/**
 * This mirrors the month block but uses the year color and yearTextStyle, so the two labels can be
 * styled separately.
 */
@Composable
private fun AppCalendarYearBlock(
    year: String,
    onPreviousYearClick: () -> Unit,
    onNextYearClick: () -> Unit,
    calendarStyle: CalendarStyle
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppCalendarButton(
            image = painterResource(calendarStyle.navigationIconPrevious),
            contentDescription = "Previous Year",
            onClick = onPreviousYearClick,
            calendarStyle = calendarStyle
        )
        Text(
            text = year,
            color = calendarStyle.year,
            textAlign = TextAlign.Center,
            style = calendarStyle.yearTextStyle
        )
        AppCalendarButton(
            image = painterResource(calendarStyle.navigationIconNext),
            contentDescription = "Next Year",
            onClick = onNextYearClick,
            calendarStyle = calendarStyle
        )
    }
}

/**
 * Makes a round 24dp tap target filled with secondaryColor, with the arrow tinted by tintArrows.
 */
@Composable
private fun AppCalendarButton(
    image: Painter,
    contentDescription: String,
    onClick: () -> Unit,
    calendarStyle: CalendarStyle
) {
    // clip comes before background and clickable, so both the fill and the press ripple stay
    // inside the circle rather than the square bounds.
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(calendarStyle.secondaryColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Screen readers announce contentDescription, so each of the four buttons names its own
        // action.
        Icon(
            painter = image,
            contentDescription = contentDescription,
            tint = calendarStyle.tintArrows
        )
    }
}
