package com.galnodex.component.ui.element.layout

import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Класс по умолчанию для вычисления позиции элемента круговой компоновки
 */
object DefaultCircleLayoutItemPositionsRule: CircleLayoutItemPositionsRule {

    private const val max = 360

    /**
     * Рассчитывает углы между блоками на круге
     * @param count - количество блоков
     * @param from - начальный угол
     * @param to - конечный угол
     */
    override fun calculateAngles(count: Int, from: Int, to: Int): List<Int> {
        // Вспомогательный флаг показывающий что при круговой компоновке
        // от угла from до to нужно сохранить отступ от границы начала
        // чтобы можно было гарантировать то что он отображается
        val hollow = (count <= 3) && !isMax(from, to)

        // Рассчитываем шаг между блоками по углу
        // с учетом того что углы не могут быть больше max
        val step = ((abs(if (isMax(from, to)) max else {
            // When from > to the span wraps through 0: 300 to 60 spans 120. Integer division
            // truncates the step.
            if (from > to) max - from + to else to - from
        })) / if (hollow) (count + 1) else (count - 1).coerceAtLeast(1))

        // Помещаем на круг все блоки
        val angles = mutableListOf<Int>()
        // Items run downward from `to`. With the hollow flag, 0..90 and 3 items give step 22 and
        // angles 68, 46, 24, which keeps clear of both ends. Otherwise 4 items give 90, 60, 30, 0.
        // Angles can fall below 0: 300..60 with 4 items gives 60, 20, -20, -60.
        var angle = to
        for (i in 0 until count) {
            if (hollow || i != 0)
                angle -= step

            if (angle > max)
                angle -= max

            angles.add(angle)
        }

        return angles
    }

    /**
     * Рассчитывает позицию блока по углу
     * @param radius - радиус круга
     * @param angle - угол
     */
    override fun getPosition(radius: Int, angle: Int): IntOffset {
        // The angle is in degrees, and the result is relative to the circle centre. Screen y grows
        // downward, so 90 points below the centre.
        val radians = Math.toRadians(angle.toDouble())
        val y = (radius * sin(radians).toFloat()).roundToInt()
        val x = (radius * cos(radians).toFloat()).roundToInt()

        return IntOffset(x, y)
    }

    /**
     * Рассчитывает позицию центрального блока с учетом его размера,
     * размера круговой компоновки и диапазона блоков его занимающих
     * @param regions - диапазон блоков занимающих место круда под центральным блоком
     * @param layoutWidth - ширина компоновки
     * @param layoutHeight - высота компоновки
     * @param width - ширина центрального блока
     * @param height - высота центрального блока
     */
    override fun getCenterItemPosition(
        regions: List<CircularLayoutRange.Region>,
        layoutWidth: Int,
        layoutHeight: Int,
        width: Int,
        height: Int
    ): IntOffset {
        // With one covered quadrant the centre block goes to that quadrant's corner (A is
        // bottom-right). With two adjacent quadrants it is centred along their shared edge. Any
        // other count, or A together with C, centres it.
        val offset = when (regions.size) {
            1 -> {
                when (regions.first()) {
                    CircularLayoutRange.Region.A -> {
                        IntOffset(x = (layoutWidth - width), y = (layoutHeight - height))
                    }

                    CircularLayoutRange.Region.B -> {
                        IntOffset(x = 0, y = (layoutHeight - height))
                    }

                    CircularLayoutRange.Region.C -> {
                        IntOffset(x = 0, y = 0)
                    }

                    CircularLayoutRange.Region.D -> {
                        IntOffset(x = (layoutWidth - width), y = 0)
                    }
                }
            }
            2 -> {
                if (regions.contains(CircularLayoutRange.Region.A)
                    && regions.contains(CircularLayoutRange.Region.B)) { // A and B
                    // Example: a layout 300 wide and a block 100 wide give x = 100.
                    IntOffset(x = layoutWidth/2 - width/2, y = (layoutHeight - height))
                } else

                if (regions.contains(CircularLayoutRange.Region.C)
                    && regions.contains(CircularLayoutRange.Region.D)) { // C and D
                    val b = layoutWidth/2 - width/2
                    IntOffset(x = b, y = 0)
                } else

                if (regions.contains(CircularLayoutRange.Region.B)
                    && regions.contains(CircularLayoutRange.Region.C)) { // B and C
                    val b = layoutHeight/2 - height/2
                    IntOffset(x = 0, y = b)
                } else

                if (regions.contains(CircularLayoutRange.Region.D)
                    && regions.contains(CircularLayoutRange.Region.A)) { // D and A
                    IntOffset(x = (layoutWidth - width), y = layoutHeight/2 - height/2)
                } else {
                    IntOffset(x = layoutWidth/2 - width/2, y = layoutHeight/2 - height/2)
                }
            }
            else -> {
                IntOffset(x = layoutWidth/2 - width/2, y = layoutHeight/2 - height/2)
            }
        }


        return offset
    }

    private fun isMax(from: Int, to: Int): Boolean {
        return from == to
    }
}
