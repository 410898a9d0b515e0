/*
 * Renders one calendar day cell. AppCalendarDay makes a fixed-width, circle-clipped, tappable
 * modifier and picks one of two private renderers: Today draws an outlined circle, and UsualDay
 * draws a filled circle only when the day is selected. AppCalendarEmptyDay fills a slot of the
 * same width with nothing. Colours, shapes and text style all come from the CalendarStyle passed
 * in.
 */
package com.galnodex.component.ui.element.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Date

@Composable
fun AppCalendarDay(
    size: Dp,
    modifier: Modifier = Modifier,
    date: Date,
    isSelected: Boolean,
    isToday: Boolean,
    calendarStyle: CalendarStyle,
    onDayClick: (Date) -> Unit,
) {
    // Define modifiers for day
    val mod = modifier
        .width(size)
        .padding(vertical = 12.dp)
        .wrapContentHeight(align = Alignment.CenterVertically)
        .clip(CircleShape)
    // override the behavior of all clickable components so that they don't show the ripple effect
    val interactionSource = remember { MutableInteractionSource() }
    // Tapping reports the same Date this cell was given. The hit area is the clipped circle,
    // because clickable comes after clip in the chain.
    val modWithClick = mod.clickable(interactionSource = interactionSource, indication = null) { onDayClick(date) }

    // Selection wins over today: a day that is both selected and today takes the UsualDay path and
    // gets the filled background, not the outline.
    if (!isSelected && isToday) { // Today style
        Today(modWithClick, calendarStyle, date)
    } else { // Usual style and selection
        UsualDay(modWithClick, calendarStyle, date, isSelected)
    }
}

@Composable
private fun UsualDay(
    modifier: Modifier = Modifier,
    style: CalendarStyle,
    date: Date,
    isSelected: Boolean,
) {
    // This outer Box has no modifier, so the background shape and the number box are stacked and
    // centred on each other. Its size follows the larger of the two.
    Box(
        contentAlignment = Alignment.Center
    ) {
        // Day background
        if (isSelected) Box(
            Modifier
                .size(style.selectedDayShapeSize)
                .background(color = style.secondaryColor, shape = style.selectedDayShape)
        )
        // Day number
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // The text colour switches to selectedDayTextColor only when selected. Otherwise it
            // uses dayTextColor.
            Text(
                text = date.dayOfMonth().toString(),
                color = if (isSelected) style.selectedDayTextColor else style.dayTextColor,
                textAlign = TextAlign.End,
                maxLines = 1,
                style = style.daysTextStyle
            )
        }
    }
}

@Composable
private fun Today(
    modifier: Modifier = Modifier,
    style: CalendarStyle,
    date: Date,
) {
    // Same layering as UsualDay, but the shape is a 2.dp outline in secondaryColor instead of a
    // fill.
    Box(
        contentAlignment = Alignment.Center
    ) {
        // Circle BG
        Box(
            Modifier
                .size(style.selectedDayShapeSize)
                .border(2.dp, style.secondaryColor, style.selectedDayShape)
        )
        // Day number text
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // No colour argument is given here, so the text colour comes from daysTextStyle rather
            // than from dayTextColor.
            Text(text = date.dayOfMonth().toString(), textAlign = TextAlign.End, maxLines = 1, style = style.daysTextStyle)
        }
    }
}

@Composable
fun AppCalendarEmptyDay(
    size: Dp,
) {
    // This cell has the same width as a day but no content, height or click handler.
    Box(Modifier.width(size))
}
