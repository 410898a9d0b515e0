/*
 * Draws an indeterminate loading spinner on a Canvas: a wide radial-gradient ring and a solid
 * track circle sit underneath a gradient arc. Four infinite animations drive that arc: one sets
 * where its tail is, one where its head is, and two turn the whole arc. The animated values are
 * read inside the Canvas draw block, so each frame redraws. LoadDataIndicator places this spinner
 * at a 20dp diameter next to a text label, inside a pill-shaped Surface with a shadow.
 */
package com.galnodex.component.ui.element.indicator

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.text.AppText
import kotlin.math.abs
import kotlin.math.max

/**
 * Component draws circular progress indicator with title
 */
@Composable
fun LoadDataIndicator(
    modifier: Modifier = Modifier,
    elevation: Dp = LocalAppTheme.current.sizes.elevation.circularIndicator,
    text: String = LocalResources.current.getString(R.string.state_data_loading),
) {
    // A percent value of 50 rounds each corner by half the smaller side, so the short ends become
    // full semicircles.
    val shape = RoundedCornerShape(50)
    Surface(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = shape,
                clip = false,
                ambientColor = LocalAppTheme.current.colors.shadow.ambient,
                spotColor = LocalAppTheme.current.colors.shadow.spot,
            ),
        shape = shape
    ) {
        Row(
            modifier = Modifier.padding(4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 40dp bound set here encloses the Canvas's own 8dp padding and 20dp size
            // modifiers, which are chained after it.
            AppCircularIndicator(
                modifier = Modifier.size(40.dp),
                strokeWidth = 3.dp,
                circularIndicatorDiameter = 20.dp,
            )
            AppText(
                text = text,
                modifier = Modifier.padding(horizontal = 8.dp)
            )
        }
    }
}

/**
 * Component draws circular progress indicator
 */
@Suppress("MagicNumber")
@Composable
fun AppCircularIndicator(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 3.dp,
    circularIndicatorDiameter: Dp = 20.dp,
    backgroundShapeColorFirst: Color = LocalAppTheme.current.colors.circularIndicator.backgroundFirst,
    backgroundShapeColorSecond: Color = LocalAppTheme.current.colors.circularIndicator.backgroundSecond,
    backgroundIndicatorColor: Color = LocalAppTheme.current.colors.circularIndicator.background,
    foregroundIndicatorColorFirst: Color = LocalAppTheme.current.colors.progressBar.circularProgressBarNegative,
    foregroundIndicatorColorSecond: Color = LocalAppTheme.current.colors.progressBar.circularProgressBarNeutral
) {
    val density = LocalDensity.current
    // Converts the dp width to pixels with the current density. The round cap gives both ends of
    // the moving arc rounded tips.
    val stroke = with(density) {
        Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
    }

    // 1332 * 5 = 6660 ms, the time for the rotation step counter to climb from 0 to 5, or about
    // 1332 ms per step.
    val indeterminateAnimationDuration = 1332 * 5
    // 1332 * 0.5 = 666 ms. The head grows during the first 666 ms, then the tail catches up during
    // the next 666 ms, giving a 1332 ms head-and-tail cycle.
    val headAndTailAnimationDuration = (1332 * 0.5).toInt()
    val headAndTailDelayDuration = headAndTailAnimationDuration
    val fullRotationAngle = 286f
    val fullFillAngle = 290f
    val circularEasing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1f)
    // All four animations run on this one transition, so they share a single clock for as long as
    // the composable stays composed.
    val transition = rememberInfiniteTransition("")

    // Integer counter from 0 to 5. Each step is later turned into a fixed 216 degree jump, so
    // every head-and-tail cycle starts at a new place on the circle.
    val currentRotation by transition.animateValue(
        initialValue = 0,
        targetValue = 5,
        typeConverter = Int.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(indeterminateAnimationDuration, easing = LinearEasing),
        ),
        label = ""
    )
    // Turns the arc from 0 to 286 degrees during each 1332 ms cycle, linearly, then jumps back to
    // 0.
    val rotationAtFrame by transition.animateFloat(
        initialValue = 0f,
        targetValue = fullRotationAngle,
        animationSpec = infiniteRepeatable(
            animation = tween(indeterminateAnimationDuration / 5, easing = LinearEasing),
        ),
        label = ""
    )
    // The head: it eases from 0 to 290 degrees by 666 ms, then stays at 290 until the cycle ends
    // at 1332 ms.
    val currentEndAngle by transition.animateFloat(
        initialValue = 0f,
        targetValue = fullFillAngle,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = headAndTailAnimationDuration + headAndTailDelayDuration
                0f at 0 with circularEasing
                fullFillAngle at headAndTailAnimationDuration
            },
        ),
        label = ""
    )
    // The tail: it stays at 0 until 666 ms, then eases to 290 degrees by 1332 ms. The sweep, end
    // minus start, therefore grows from 0 to 290 and then shrinks back to 0.
    val currentStartAngle by transition.animateFloat(
        initialValue = 0f,
        targetValue = fullFillAngle,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = headAndTailAnimationDuration + headAndTailDelayDuration
                0f at headAndTailDelayDuration with circularEasing
                fullFillAngle at durationMillis
            },
        ),
        label = ""
    )

    Canvas(
        modifier = modifier
            .padding(8.dp)
            .progressSemantics()
            .size(circularIndicatorDiameter)
            .focusable()
    ) {
        // Step offsets are 0, 216, 72, 288, 144 degrees. For example, step 2 gives 432 % 360 = 72.
        val currentRotationAngleOffset = (currentRotation * 216f) % 360f
        val currentSweepAngle = abs(currentEndAngle - currentStartAngle)
        // The -90 moves the zero angle from the 3 o'clock position of drawArc to 12 o'clock.
        // Example: step 1 at 666 ms gives -90 + 216 + 143 = 269 degrees.
        val currentGlobalRotation = -90f + currentRotationAngleOffset + rotationAtFrame
        // This ring is 1.6 times the canvas size and is centred by a negative offset, so it is
        // drawn beyond the Canvas bounds. For a 20dp canvas it is 32dp wide.
        backgroundShape(size * 1.6f, backgroundShapeColorFirst, backgroundShapeColorSecond, strokeWidth.toPx())
        backgroundIndicator(size, backgroundIndicatorColor, strokeWidth.toPx())
        // The tail angle plus the global rotation places the arc, so the arc's start follows the
        // shrinking tail.
        drawIndeterminateCircularIndicator(
            startAngle = currentStartAngle + currentGlobalRotation,
            strokeWidth = strokeWidth,
            sweep = currentSweepAngle,
            indicatorColorPositive = foregroundIndicatorColorSecond,
            indicatorColorNegative = foregroundIndicatorColorFirst,
            stroke = stroke,
            circularIndicatorDiameter = circularIndicatorDiameter,
            componentSize = size
        )
    }
}

/**
 * Shifts the arc by half of the stroke width expressed as an angle. Dp divided by Dp is a plain
 * Float. Example: 3dp / 10dp = 0.3 rad, or about 17.2 degrees, so the shift is about 8.6 degrees.
 */
private fun DrawScope.drawIndeterminateCircularIndicator(
    startAngle: Float,
    strokeWidth: Dp,
    sweep: Float,
    indicatorColorPositive: Color,
    indicatorColorNegative: Color,
    stroke: Stroke,
    circularIndicatorDiameter: Dp,
    componentSize: Size
) {
    // Angle covered by the stroke width on the circle, converted from radians to degrees
    val angleOffset = strokeWidth / (circularIndicatorDiameter / 2) * 57.29578f
    // A sweep of 0.1 degrees or more means that at the moment the tail catches the head, a tiny
    // arc is still drawn, and its round caps show it as a dot.
    drawCircularIndicator(
        startAngle = startAngle + angleOffset / 2,
        sweep = max(sweep, 0.1f),
        indicatorColorPositive,
        indicatorColorNegative,
        stroke,
        componentSize
    )
}

private fun DrawScope.drawCircularIndicator(
    startAngle: Float,
    sweep: Float,
    indicatorColorPositive: Color,
    indicatorColorNegative: Color,
    stroke: Stroke,
    componentSize: Size
) {
    // The vertical gradient covers the draw area from top to bottom, so the arc's colour depends
    // on its height on screen, not on its position along the arc.
    val brush = Brush.verticalGradient(
        colors = listOf(
            indicatorColorPositive, indicatorColorNegative,
        )
    )
    drawArc(
        brush = brush,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = Offset(
            (size.width - componentSize.width) / 2f,
            (size.height - componentSize.height) / 2f
        ),
        size = size,
        style = stroke
    )
}

private fun DrawScope.backgroundShape(
    componentSize: Size,
    indicatorColorFirst: Color,
    indicatorColorSecond: Color,
    indicatorStrokeWidth: Float
) {
    // The gradient is centred in the draw area. Its radius is half the ring height plus a quarter
    // of the stroke. For a 32dp ring with a 3dp stroke that gives 16.75dp, so the second colour is
    // reached just past the middle of the stroke.
    val brush = Brush.radialGradient(
        colors = listOf(
            indicatorColorFirst, indicatorColorSecond,
        ),
        radius = componentSize.height / 2 + indicatorStrokeWidth / 4
    )
    // Offset example: (20 - 32) / 2 = -6dp on each axis, which centres the larger ring on the
    // canvas.
    drawArc(
        brush = brush,
        startAngle = 90f,
        sweepAngle = 360f,
        useCenter = false,
        topLeft = Offset(
            (size.width - componentSize.width) / 2f,
            (size.height - componentSize.height) / 2f
        ),
        size = componentSize,
        style = Stroke(width = indicatorStrokeWidth)
    )
}

private fun DrawScope.backgroundIndicator(
    componentSize: Size,
    indicatorColor: Color,
    indicatorStrokeWidth: Float
) {
    // A solid full circle at the canvas size serves as the track. The stroke is centred on the
    // oval's edge, so half of its width lies outside the canvas.
    drawArc(
        brush = SolidColor(indicatorColor),
        startAngle = 90f,
        sweepAngle = 360f,
        useCenter = false,
        topLeft = Offset(
            (size.width - componentSize.width) / 2f,
            (size.height - componentSize.height) / 2f
        ),
        size = componentSize,
        style = Stroke(width = indicatorStrokeWidth)
    )
}

/**
 * Renders the spinner with all of its default parameters inside PreviewTheme.
 */
@Suppress("UnusedPrivateMember")
@Preview
@Composable
private fun AppCircularIndicatorPreview() {
    PreviewTheme {
        AppCircularIndicator()
    }
}
