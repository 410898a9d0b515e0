/*
 * Groups a calendar's visual settings into one immutable value: colors, navigation icon drawables,
 * text styles and the selected-day shape.
 */
package com.galnodex.component.ui.element.calendar

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * As a data class it compares by value and offers copy, so a variant can change one field and keep
 * the rest; both icon fields hold drawable resource IDs.
 */
data class CalendarStyle(
    val calendarBackgroundColor: Color,

    val secondaryColor: Color,

    val dayTextColor: Color,
    val selectedDayTextColor: Color,

    val dayOfWeek: Color,

    val month: Color,

    val year: Color,

    val tintArrows: Color,

    @DrawableRes
    val navigationIconNext: Int,

    @DrawableRes
    val navigationIconPrevious: Int,


    val daysTextStyle: TextStyle,
    val daysOfWeekTextStyle: TextStyle,
    val monthTextStyle: TextStyle,
    val yearTextStyle: TextStyle,

    val selectedDayShape: Shape,

    val selectedDayShapeSize: Dp
)
