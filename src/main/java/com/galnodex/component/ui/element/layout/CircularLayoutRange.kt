/*
 * Describes an arc between two angles and works out which whole quadrants of the circle it covers;
 * the resulting Region values are the type the default positions rule's getCenterItemPosition
 * takes.
 */
package com.galnodex.component.ui.element.layout

import kotlin.ranges.IntRange

data class CircularLayoutRange(
    val start: CircularLayoutAngle,
    val end: CircularLayoutAngle
) {

    /** Кватранты круга */
    enum class Region(val start: Int, val end: Int) {
        A(0, 90),
        B(90, 180),
        C(180, 270),
        /**
         * D ends at 0, which the regions check reads as 360.
         */
        D(270, 0)
    }

    /** Квадранты закоторые пересекает диапазон углов */
    val regions: List<Region>
        get() {
            val regions = mutableListOf<Region>()
            // Equal start and end mean a full circle, so every quadrant is returned.
            if (start.angle == end.angle) {
                regions.addAll(Region.values())
                return regions
            }

            val ranges = mutableListOf<IntRange>()
            // An arc that wraps past 0 is split in two, e.g. 270 to 90 gives 270..360 and 0..90,
            // yielding D then A; an end of exactly 0 is read as 360 instead.
            if (start.angle > end.angle && end.angle != 0) {
                ranges.add(start.angle.. 360)
                ranges.add(0..end.angle)
            } else {
                ranges.add(start.angle..(if (end.angle == 0) 360 else end.angle))
            }

            ranges.forEach { range ->
                val rangeStart = range.first
                val rangeEnd = range.last
                Region.values().forEach { region ->
                    val regionStart = region.start
                    val regionEnd = if (region.end == 0) 360 else region.end

                    // A quadrant counts only when it lies wholly inside a range: 0..180 yields A
                    // and B, while 300 to 60 yields none.
                    val isIn = regionStart >= rangeStart
                            && rangeEnd != region.start
                    val isOut = regionEnd <= rangeEnd
                            && rangeStart != regionEnd

                    if (isIn && isOut) {
                        regions.add(region)
                    }
                }
            }
            return regions
        }
}
