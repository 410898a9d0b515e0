/*
 * Arranges children on a circle or arc, with the child tagged "center" placed separately by the
 * rule. measure calls getData, which measures every child, asks layoutRule for one angle per ring
 * item and turns each angle into an offset around the box center. It then crops the box by radius
 * according to which regions the range covers and moves the items to match. The returned Data
 * carries the final size and the positioned placeables for the placement block.
 */
package com.galnodex.component.ui.element.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.center

/**
 * radius is in pixels; item centers sit at this distance from the box center, and the uncropped
 * box is twice the radius plus the largest item.
 */
internal class CircularLayoutMeasurePolicy(
    val layoutRule: CircleLayoutItemPositionsRule,
    val angles: CircularLayoutRange,
    val radius: Int
) : MeasurePolicy {

    val sizeByRadius get() = radius * 2

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val data = getData(
            measurableList = measurables,
            constraints = constraints,
        )
        val positions = data.positions

        // The center item gets zIndex 2 so it draws over the ring items, which all share zIndex 1
        // and draw in list order.
        return layout(data.width, data.height) {
            data.center?.let {
                it.placeable.placeRelative(x = it.x, y = it.y, zIndex = 2f)
            }
            positions.forEach {
               it.placeable.placeRelative(x = it.x, y = it.y, zIndex = 1f)
            }
        }
    }

    data class Data(
        val width: Int,
        val height: Int,
        val center: Position? = null,
        val positions: List<Position>
    )

    /**
     * x and y are mutable because getData shifts them after the position is created, once the
     * region cropping is known.
     */
    data class Position(
        val placeable: Placeable,
        var x: Int,
        var y: Int
    ) {
        val maxX get() = placeable.width + x

        val maxY get() = placeable.height + y
    }


    /**
     * A child marks itself as the center item with Modifier.layoutId("center"); any other layoutId
     * makes it a ring item.
     */
    private fun Measurable.isCenter() = layoutId == "center"

    private fun getData(measurableList: List<Measurable>, constraints: Constraints): Data {
        val positions = mutableListOf<Position>()

        val regions = angles.regions
        val startAngle = angles.start.angle
        val endAngle = angles.end.angle

        var maxSize = 0
        var centerItem: Placeable? = null

        val placeables = mutableListOf<Placeable>()

        // Every child is measured with the parent's constraints unchanged; if several are tagged
        // center, only the last one is kept.
        measurableList.forEach { measurable ->
            if (measurable.isCenter()) {
                val placeable = measurable.measure(constraints = constraints)
                placeable.width
                placeable.height
                centerItem = placeable
            } else {
                val placeable = measurable.measure(constraints = constraints)
                placeable.width
                placeable.height
                placeables.add(placeable)
                // maxSize tracks the larger side of the biggest ring item; the center item does
                // not count toward it.
                maxSize = maxOf(maxSize, placeable.height, placeable.width)
            }
        }

        // A square of side 2 * radius + maxSize leaves half the largest item beyond the circle on
        // every side, e.g. radius 100 and a 40x30 item give 240x240 with center (120, 120).
        val layoutSize = IntSize(
            width = sizeByRadius + maxSize,
            height = sizeByRadius + maxSize
        )

        val centerX = layoutSize.center.x
        val centerY = layoutSize.center.y
        val radius = radius
        var index = 0
        if (placeables.size > 0) {
            // The rule must return at least one angle per ring item, since the loop below indexes
            // the list by item position.
            val angles = layoutRule.calculateAngles(
                numberOfItems = placeables.size,
                startAngle = startAngle,
                endAngle = endAngle,
            )
            placeables.forEach { placeable ->
                val position = layoutRule
                    .getPosition(
                        radius = radius,
                        angle = angles[index]
                    )
                // Subtracting the rule's offset from the center, then half the item size, centers
                // the item on its point: center 120, offset x 100 and width 40 give x = 0.
                positions.add(
                    Position(
                        placeable = placeable,
                        x = centerX - position.x - placeable.width / 2,
                        y = centerY - position.y - placeable.height / 2
                    )
                )
                index++
            }
        }

        var resultWidth =layoutSize.width
        var resultHeight = layoutSize.height

        positions.forEach {

            // When the box below loses radius on an axis, items in the kept part are moved up or
            // left by radius to match. Three or more regions, or a pair not listed here, move
            // nothing.
            when {
                regions.size == 1 -> {
                    when (regions.first()) {
                        CircularLayoutRange.Region.A -> {

                        }

                        CircularLayoutRange.Region.B -> {
                            it.x = it.x - this.radius
                        }

                        CircularLayoutRange.Region.C -> {
                            it.x = it.x - this.radius
                            it.y = it.y - this.radius
                        }

                        CircularLayoutRange.Region.D -> {
                            it.y = it.y - this.radius
                        }
                    }
                }

                regions.size == 2 -> {
                    if (
                        regions.contains(CircularLayoutRange.Region.A) &&
                        regions.contains(CircularLayoutRange.Region.B)
                    ) {

                    } else if (
                        regions.contains(CircularLayoutRange.Region.C) &&
                        regions.contains(CircularLayoutRange.Region.D)
                    ) {
                        it.y = it.y - this.radius

                    } else if (
                        regions.contains(CircularLayoutRange.Region.B) &&
                        regions.contains(CircularLayoutRange.Region.C)
                    ) {
                        it.x = it.x - this.radius

                    } else if (
                        regions.contains(CircularLayoutRange.Region.D) &&
                        regions.contains(CircularLayoutRange.Region.A)
                    ) {

                    }
                }

                regions.size > 2 -> {

                }
            }

        }

        when {
            // A single region shrinks both sides by radius, so the 240x240 example becomes
            // 140x140.
            regions.size == 1 -> {
                resultHeight -= radius
                resultWidth -= radius
            }

            // Pairs A+B and C+D trim only the height, B+C and D+A only the width; any other pair
            // keeps the full square.
            regions.size == 2 -> {
                if (
                    regions.contains(CircularLayoutRange.Region.A) &&
                    regions.contains(CircularLayoutRange.Region.B)
                ) {
                    resultHeight -= radius

                } else if (
                    regions.contains(CircularLayoutRange.Region.C) &&
                    regions.contains(CircularLayoutRange.Region.D)
                ) {
                    resultHeight -= radius

                } else if (
                    regions.contains(CircularLayoutRange.Region.B) &&
                    regions.contains(CircularLayoutRange.Region.C)
                ) {
                    resultWidth -= radius
                } else if (
                    regions.contains(CircularLayoutRange.Region.D) &&
                    regions.contains(CircularLayoutRange.Region.A)
                ) {
                    resultWidth -= radius
                }
            }

            regions.size > 2 -> {

            }
        }

        val finalLayoutSize = IntSize(
            width = resultWidth,
            height = resultHeight
        )
        return Data(
            width = finalLayoutSize.width,
            height = finalLayoutSize.height,
            center = if (centerItem != null) {
                // The center position is computed against the cropped size, not the original
                // square.
                val centerItemPosition = layoutRule.getCenterItemPosition(
                    regions = regions,
                    circularLayoutWidth = finalLayoutSize.width,
                    circularLayoutHeight = finalLayoutSize.height,
                    centerItemWidth = centerItem?.width ?: 0,
                    centerItemHeight = centerItem?.height ?: 0
                )
                Position(
                    x = centerItemPosition.x,
                    y = centerItemPosition.y,
                    placeable = centerItem!!
                )
            } else null,
            positions = positions
        )
    }
}
