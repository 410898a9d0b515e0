/*
 * Contract for circular placement: spread item angles between start and end, turn a radius and
 * angle into an offset, and position the center item within the laid-out box.
 */
package com.galnodex.component.ui.element.layout

import androidx.compose.ui.unit.IntOffset

interface CircleLayoutItemPositionsRule {

    fun calculateAngles(
        numberOfItems: Int,
        startAngle: Int,
        endAngle: Int
    ): List<Int>

    fun getPosition(
        radius: Int,
        angle: Int
    ): IntOffset

    fun getCenterItemPosition(
        regions: List<CircularLayoutRange.Region>,
        circularLayoutWidth: Int,
        circularLayoutHeight: Int,
        centerItemWidth: Int,
        centerItemHeight: Int
    ): IntOffset
}
