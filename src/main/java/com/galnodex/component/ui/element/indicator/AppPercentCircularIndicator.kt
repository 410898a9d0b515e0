package com.galnodex.component.ui.element.indicator

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.preview.PreviewTheme

/**
 * Percentage circular indicator
 *
 * @param canvasSize size of progress bar circle
 * @param indicatorValue value that will be displayed in a big text
 * @param maxIndicatorValue maximum value that can displayed in a big text
 * @param backgroundIndicatorColorFirst start color of progress bar reverse side
 * @param backgroundIndicatorColorSecond stop color of progress bar reverse side
 * @param backgroundIndicatorStrokeWidth stroke width of reverse side progress bar
 * @param foregroundIndicatorColorNegative progress bar negative color for values from 1 to 25
 * @param foregroundIndicatorColorNeutral progress bar neutral color for values from 26 to 75
 * @param foregroundIndicatorColorPositive progress bar positive color for values from 76 to 100
 * @param foregroundIndicatorStrokeWidth stroke width of main side progress bar
 * @param bigTextFontSize font size of big number
 * @param bigTextSuffix String value that displayed after big text
 * @param smallText string value that displayed above big text
 * @param smallTextFontSize font size of small text
 * @param smallTextColor color of small text
 */
@Composable
fun AppPercentCircularIndicator(
    canvasSize: Dp = 300.dp,
    indicatorValue: Int = 0,
    maxIndicatorValue: Int = 100,
    backgroundIndicatorColorFirst: Color = LocalAppTheme.current.colors.progressBar.circularProgressBarShadow,
    backgroundIndicatorColorSecond: Color = LocalAppTheme.current.colors.material.surface,
    backgroundIndicatorStrokeWidth: Float = 80f,
    foregroundIndicatorColorNegative: Color = LocalAppTheme.current.colors.progressBar.circularProgressBarNegative,
    foregroundIndicatorColorNeutral: Color = LocalAppTheme.current.colors.progressBar.circularProgressBarNeutral,
    foregroundIndicatorColorPositive: Color = LocalAppTheme.current.colors.progressBar.circularProgressBarPositive,
    foregroundIndicatorStrokeWidth: Float = 80f,
    bigTextFontSize: TextUnit = 48.sp,
    bigTextSuffix: String,
    smallText: String,
    smallTextFontSize: TextUnit = LocalAppTheme.current.typography.h4.fontSize,
    smallTextColor: Color = LocalAppTheme.current.colors.hint,
) {
    // Clamp value to max
    var allowedIndicatorValue by remember { mutableStateOf(maxIndicatorValue) }
    // Only the upper bound is applied. Negative values pass through unchanged.
    allowedIndicatorValue = if (indicatorValue <= maxIndicatorValue) indicatorValue else maxIndicatorValue

    // Animation
    var animatedIndicatorValue by remember { mutableStateOf(0f) }
    // The state starts at 0 and is set only after the first composition. The arc therefore
    // animates up from empty when first shown instead of appearing already filled.
    LaunchedEffect(allowedIndicatorValue) {
        animatedIndicatorValue = allowedIndicatorValue.toFloat()
    }

    val sweepAngle by animateFloatAsState(
        targetValue = ((animatedIndicatorValue / maxIndicatorValue * 100) * 2.4).toFloat(),
        animationSpec = tween(
            durationMillis = 1000,
            delayMillis = 0
        ), label = ""
    )
    // The initial target is the value itself, so the number does not count up on first show. It
    // only animates on later changes.
    val animatedBigText by animateIntAsState(
        targetValue = allowedIndicatorValue,
        animationSpec = tween(
            durationMillis = 1000,
            delayMillis = 0
        ), label = ""
    )
    // Bands use the clamped raw value, not a percentage of the maximum. Values above 100 or below
    // 0 fall through to black.
    val indicatorColor = when {
        allowedIndicatorValue == 0 -> {
            LocalAppTheme.current.colors.material.onSurface.copy(alpha = 0.3f)
        }
        allowedIndicatorValue in 1..25 -> {
            foregroundIndicatorColorNegative
        }
        allowedIndicatorValue in 26..75 -> {
            foregroundIndicatorColorNeutral
        }
        allowedIndicatorValue in 76..100 -> {
            foregroundIndicatorColorPositive
        }
        else -> {
            Color.Black
        }
    }
    // Uses the same duration as the arc so the number color and sweep change together.
    val animatedColor by animateColorAsState(
        targetValue = indicatorColor,
        animationSpec = tween(
            durationMillis = 1000,
            delayMillis = 0
        ), label = ""
    )

    // Arcs are drawn behind the content, so the texts sit centered over the ring.
    Column(
        modifier = Modifier
            .size(canvasSize)
            .drawBehind {
                // The arc occupies 80% of the canvas, leaving room for the stroke around it. For
                // example, a 300-unit canvas gives a 240-unit arc with a 30-unit margin per side.
                val componentSize = size / 1.25f

                backgroundIndicator(
                    componentSize = componentSize,
                    indicatorColorFirst = backgroundIndicatorColorFirst,
                    indicatorColorSecond = backgroundIndicatorColorSecond,
                    indicatorStrokeWidth = backgroundIndicatorStrokeWidth
                )

                // Drawn after the background so the progress arc lies on top of the ring.
                foregroundIndicator(
                    sweepAngle = sweepAngle,
                    componentSize = componentSize,
                    indicatorColorNegative = foregroundIndicatorColorNegative,
                    indicatorColorNeutral = foregroundIndicatorColorNeutral,
                    indicatorColorPositive = foregroundIndicatorColorPositive,
                    indicatorStrokeWidth = foregroundIndicatorStrokeWidth
                )
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        EmbeddedElements(
            bigText = animatedBigText,
            bigTextFontSize = bigTextFontSize,
            bigTextColor = animatedColor,
            bigTextSuffix = bigTextSuffix,
            smallText = smallText,
            smallTextColor = smallTextColor,
            smallTextFontSize = smallTextFontSize
        )
    }
}

/**
 * Building background of progress bar
 *
 * @param componentSize size of progress bar circle
 * @param indicatorColorFirst start color of progress bar
 * @param indicatorColorSecond stop color of progress bar
 * @param indicatorStrokeWidth progress bar stroke width
 */
private fun DrawScope.backgroundIndicator(
    componentSize: Size,
    indicatorColorFirst: Color,
    indicatorColorSecond: Color,
    indicatorStrokeWidth: Float
) {
    // With no center given, the gradient is centered in the draw area, matching the centered arc.
    // For example, a 240 height and 80 stroke give a radius of 120 + 20 = 140.
    val gradientBrush = Brush.radialGradient(
        listOf(indicatorColorFirst, indicatorColorSecond),
        radius = componentSize.height / 2 + indicatorStrokeWidth / 4,
    )
    // A 360-degree sweep draws a closed ring. The start angle matches the foreground so both share
    // one origin.
    drawArc(
        brush = gradientBrush,
        startAngle = 150f,
        sweepAngle = 360f,
        useCenter = false,
        topLeft = Offset(
            (size.width - componentSize.width) / 2f,
            (size.height - componentSize.height) / 2f
        ),
        size = componentSize,
        style = Stroke(width = indicatorStrokeWidth, cap = StrokeCap.Round)
    )
}

/**
 * Building main progress bar
 *
 * @param sweepAngle sweep angle of arc
 * @param componentSize size of progress bar circle
 * @param indicatorColorNegative progress bar negative color
 * @param indicatorColorNeutral  progress bar neutral color
 * @param indicatorColorPositive progress bar positive color
 * @param indicatorStrokeWidth progress bar stroke width
 */
private fun DrawScope.foregroundIndicator(
    sweepAngle: Float,
    componentSize: Size,
    indicatorColorNegative: Color,
    indicatorColorNeutral: Color,
    indicatorColorPositive: Color,
    indicatorStrokeWidth: Float
) {
    // Sweep gradient stops are fractions of a full turn measured from 0 degrees (the 3 o'clock
    // position), not from the arc start. The arc starts at 150 degrees (0.42 of a turn), so it
    // opens in the negative band. It turns neutral from 216 degrees (about 28%) and reaches full
    // positive at 360 degrees (37.5%). It stays positive up to the 390-degree end.
    val sweepGradient = Brush.sweepGradient(
        0.00f to indicatorColorPositive,
        0.25f to indicatorColorPositive,
        0.26f to indicatorColorNegative,
        0.50f to indicatorColorNegative,
        0.60f to indicatorColorNeutral,
        0.90f to indicatorColorNeutral,
        1.00f to indicatorColorPositive
    )
    drawArc(
        brush = sweepGradient,
        startAngle = 150f,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = Offset(
            (size.width - componentSize.width) / 2f,
            (size.height - componentSize.height) / 2f
        ),
        size = componentSize,
        style = Stroke(
            width = indicatorStrokeWidth,
            cap = StrokeCap.Round
        )
    )
}

@Composable
private fun EmbeddedElements(
    bigText: Int,
    bigTextFontSize: TextUnit,
    bigTextColor: Color,
    bigTextSuffix: String,
    smallText: String,
    smallTextColor: Color,
    smallTextFontSize: TextUnit
) {
    Text(
        text = smallText,
        color = smallTextColor,
        fontSize = smallTextFontSize,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
    )
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Baseline alignment overrides the row's top alignment, lining up the big number and the
        // smaller suffix on one text baseline.
        Text(
            text = bigText.toString(),
            modifier = Modifier.alignByBaseline(),
            color = bigTextColor,
            fontSize = bigTextFontSize,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center,
        )
        Text(
            text = bigTextSuffix,
            modifier = Modifier.alignByBaseline(),
            color = bigTextColor,
            fontSize = smallTextFontSize,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview
@Composable
private fun AppPercentCircularIndicatorPreview() {
    PreviewTheme {
        AppPercentCircularIndicator(
            canvasSize = 300.dp,
            indicatorValue = 70,
            maxIndicatorValue = 100,
            bigTextSuffix = "%",
            smallText = "Timing"
        )
    }
}
