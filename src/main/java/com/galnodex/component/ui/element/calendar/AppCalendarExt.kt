/*
 * Date helpers built on java.util.Calendar: each Calendar-based helper makes a fresh instance in
 * the default time zone, loads the date, shifts or reads one field, and returns a new Date or
 * number without modifying the receiver. Day arithmetic goes through plusDays, which minusDays and
 * firstMonday rely on, and equalsDate compares the results of year, month and dayOfMonth. The
 * formatters render a month name or year for a given locale, and the two Int checks let a zero
 * year always pass.
 */
package com.galnodex.component.ui.element.calendar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

public fun Date.minusMonths(amount: Int): Date {
    val instance: Calendar = Calendar.getInstance()
    instance.setTime(this)
    // Calendar.add clamps to the target month's length, so March 31 minus one month gives the last
    // day of February.
    instance.add(Calendar.MONTH, -amount)
    return instance.getTime()
}

public fun Date.plusMonths(amount: Int): Date {
    val instance: Calendar = Calendar.getInstance()
    instance.setTime(this)
    instance.add(Calendar.MONTH, amount)
    return instance.getTime()
}

public fun Date.minusYears(amount: Int): Date {
    val instance: Calendar = Calendar.getInstance()
    instance.setTime(this)
    instance.add(Calendar.YEAR, -amount)
    return instance.getTime()
}

public fun Date.plusYears(amount: Int): Date {
    val instance: Calendar = Calendar.getInstance()
    instance.setTime(this)
    instance.add(Calendar.YEAR, amount)
    return instance.getTime()
}

public fun getTimeStampFirstDay(date: Date): Long {
    val instance: Calendar = Calendar.getInstance(Locale.getDefault())
    instance.setTime(date)
    // For the Gregorian calendar the minimum is 1, so the result is midnight of the 1st of the
    // month in the default time zone.
    instance.set(Calendar.DAY_OF_MONTH, instance.getActualMinimum(Calendar.DAY_OF_MONTH))
    instance.set(Calendar.HOUR_OF_DAY, 0)
    instance.set(Calendar.MINUTE, 0)
    instance.set(Calendar.SECOND, 0)
    instance.set(Calendar.MILLISECOND, 0)
    return instance.timeInMillis
}

public fun Date.dayOfWeek(): Int {
    val instance: Calendar = Calendar.getInstance()
    instance.setTime(this)
    return instance.get(Calendar.DAY_OF_WEEK)
}

/**
 * DAY_OF_WEEK numbers Sunday as 1 and Monday as 2. Sunday steps back 6 days, Wednesday (4) steps
 * back 2, and Monday is returned unchanged; the time of day is kept.
 */
public fun Date.firstMonday(): Date {
    var result: Date = this
    val dayOfWeek: Int = dayOfWeek()
    if (dayOfWeek != 1) {
        if (dayOfWeek != 2) {
            result = result.minusDays(dayOfWeek - 2)
        }
    } else {
        result = result.minusDays(6)
    }
    return result
}

public fun Date.minusDays(amount: Int): Date {
    return this.plusDays(-amount)
}

public fun Date.plusDays(amount: Int): Date {
    val instance: Calendar = Calendar.getInstance()
    instance.setTime(this)
    instance.add(Calendar.DAY_OF_MONTH, amount)
    return instance.getTime()
}

public fun Date.year(): Int {
    val instance: Calendar = Calendar.getInstance()
    instance.setTime(this)
    return instance.get(Calendar.YEAR)
}

public fun Date.month(): Int {
    val instance: Calendar = Calendar.getInstance()
    instance.setTime(this)
    // Calendar.MONTH is zero-based, so January returns 1.
    return instance.get(Calendar.MONTH) + 1
}

public fun Date.dayOfMonth(): Int {
    val instance: Calendar = Calendar.getInstance()
    instance.setTime(this)
    return instance.get(Calendar.DAY_OF_MONTH)
}

public fun Date.equalsDate(anotherDate: Date): Boolean {
    val year: Int = this.year()
    val month: Int = this.month()
    val dayOfMonth: Int = this.dayOfMonth()
    val otherYear: Int = anotherDate.year()
    val otherMonth: Int = anotherDate.month()
    val otherDayOfMonth: Int = anotherDate.dayOfMonth()
    return year == otherYear && month == otherMonth && dayOfMonth == otherDayOfMonth
}

public fun getMonthNameFormatter(date: Date, locale: Locale): String {
    // The "LLLL" pattern gives the standalone full month name. Only its first character is
    // uppercased, using the root locale.
    var monthName: String = SimpleDateFormat("LLLL", locale).format(date)
    if (monthName.length > 0) {
        val firstLetter: String = monthName.substring(0, 1)
        val upperFirstLetter: String = firstLetter.uppercase(Locale.ROOT)
        val rest: String = monthName.substring(1)
        monthName = upperFirstLetter + rest
    }
    return monthName
}

public fun getYearFormatter(date: Date, locale: Locale): String {
    return SimpleDateFormat("yyyy", locale).format(date)
}

public fun Int.validateMaxDate(year: Int): Boolean {
    // For example, 2020.validateMaxDate(2025) is true and 2020.validateMaxDate(2019) is false.
    return year == 0 || year > this
}

public fun Int.validateMinDate(year: Int): Boolean {
    return year == 0 || year < this
}
