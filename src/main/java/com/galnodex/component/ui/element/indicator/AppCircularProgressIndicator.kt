/*
 * Draws a circular progress ring with Compose. It also wraps that ring in a row with a label, and
 * the row in a card. Nullable-progress overloads route a null value to AppCircularIndicator and a
 * number to the full AppCircularProgressIndicator. The full version clamps progress and animates
 * both the arc angle and an integer percent. It paints three layers through drawBehind on a Column
 * sized to the diameter: a gradient halo, a solid track and a gradient arc. The percent text can
 * be centred inside.
 */
package com.galnodex.component.ui.element.indicator

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.card.AppCard
import com.galnodex.component.ui.element.card.AppCardBox
import com.galnodex.component.ui.element.text.SmallText

/**
 * The smart cast on progress makes the first branch resolve to the Float overload, which always
 * shows the value inside the ring.
 */
@Composable
fun AppCircularProgressIndicator(circularIndicatorDiameter: Dp = 20.dp, progress: Float? = null) {
    if (progress != null) {
        AppCircularProgressIndicator(
            progress = progress,
            isNeedShowValue = true,
            circularIndicatorDiameter = circularIndicatorDiameter
        )
    } else {
        AppCircularIndicator(circularIndicatorDiameter = circularIndicatorDiameter)
    }
}

/**
 * Passing progress = null by name makes this call resolve to the overload below, so the card shows
 * the spinner branch and no percentage.
 */
@Composable
fun AppProgressCard(
    modifier: Modifier = Modifier,
    text: String = LocalResources.current.getString(R.string.state_data_loading)
) {
    AppProgressCard(progress = null, modifier = modifier, text = text)
}

@Composable
fun AppProgressCard(
    progress: Float? = null,
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(LocalAppTheme.current.sizes.progressIndicatorCornerItem),
    text: String
) {
    AppCard(
        shape = shape,
        modifier = modifier
    ) {
        // The inner row gets a fresh Modifier, because the caller's modifier is already applied to
        // the card.
        AppCardBox {
            AppProgressWithText(modifier = Modifier, progress = progress, text = text)
        }
    }
}

@Composable
fun AppProgressWithText(
    progress: Float? = null,
    modifier: Modifier,
    text: String,
    circularIndicatorDiameter: Dp = 20.dp
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The percentage is truncated, not rounded: 0.456 becomes "45%". The ring hides its own
        // value here because the label already carries it.
        if (progress != null) {
            AppCircularProgressIndicator(
                progress = progress,
                isNeedShowValue = false,
                circularIndicatorDiameter = circularIndicatorDiameter
            )
            SmallText(
                text = "$text (${(progress * 100).toInt()}%)",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            )
        } else {
            AppCircularIndicator(
                circularIndicatorDiameter = circularIndicatorDiameter
            )
            SmallText(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            )
        }
    }
}

/**
 * Progress values above maxIndicatorValue are capped at it, and smaller values pass through
 * unchanged. The arc and the centred number animate over 1000 ms toward each new value.
 */
@Composable
fun AppCircularProgressIndicator(
    progress: Float,
    maxIndicatorValue: Float = 1f,
    strokeWidth: Dp = 3.dp,
    circularIndicatorDiameter: Dp = 20.dp,
    isNeedShowValue: Boolean = true,
    bigTextFontSize: TextUnit = 14.sp,
    foregroundIndicatorColorFirst: Color = LocalAppTheme.current.colors.progressBar.circularProgressBarNegative,
    foregroundIndicatorColorSecond: Color = LocalAppTheme.current.colors.progressBar.circularProgressBarNeutral,
    backgroundIndicatorColor: Color = LocalAppTheme.current.colors.circularIndicator.background,
    backgroundShapeColorFirst: Color = LocalAppTheme.current.colors.circularIndicator.backgroundFirst,
    backgroundShapeColorSecond: Color = LocalAppTheme.current.colors.circularIndicator.backgroundSecond,
    textSuffix: String = "%",
    suffixFontSize: TextUnit = 8.sp
) {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }

    val stroke = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)

    var allowedIndicatorValue by remember { mutableStateOf(maxIndicatorValue) }
    // This runs on every composition, so the remembered state always holds the current capped
    // value. For example, progress 1.3 with max 1 gives 1. Its initial value is overwritten before
    // it is read.
    allowedIndicatorValue = if (progress <= maxIndicatorValue) {
        progress
    } else maxIndicatorValue

    // This starts at 0 and only changes once the keyed effect below runs. So on first show the arc
    // animates up from an empty ring, and each later change is picked up after that effect
    // recomposes.
    var oldValue by remember() {
        mutableStateOf(0f)
    }
    LaunchedEffect(allowedIndicatorValue) {
        oldValue = allowedIndicatorValue
    }

    // Counter-clockwise sweep: percent of the maximum value times 3.6 degrees
    val sweepAngle by animateFloatAsState(
        targetValue = (oldValue / maxIndicatorValue * 100f * -3.6).toFloat(),
        animationSpec = tween(1000)
    )

    // The target is the capped value times 100 and ignores maxIndicatorValue. With the default max
    // of 1, a progress of 0.456 animates to 45.
    val percent by animateIntAsState(
        targetValue = (allowedIndicatorValue * 100f).toInt(),
        animationSpec = tween(1000)
    )

    // The padding sits outside size, so the drawing area equals the diameter. The 4 dp margin
    // around it leaves room for strokes centred on the circle's edge.
    val indicatorModifier = Modifier
        .padding(4.dp)
        .size(circularIndicatorDiameter)
        .drawBehind {

            // The halo is 1.6 times the component. For a 20 dp diameter it is 32 dp and is centred
            // at offset -6 dp on each axis, spreading beyond the ring.
            backgroundShape(
                this,
                size * 1.6f,
                backgroundShapeColorFirst,
                backgroundShapeColorSecond,
                strokeWidth.toPx()
            )
            backgroundIndicator(
                this,
                size,
                backgroundIndicatorColor,
                strokeWidth.toPx()
            )
            // A start angle of 270° is the top of the circle. A sweep of -90° (25% of max) ends at
            // the left side, drawn counterclockwise. Round caps come from the stroke built above.
            foregroundIndicator(
                this,
                270f,
                sweepAngle,
                stroke,
                size,
                foregroundIndicatorColorFirst,
                foregroundIndicatorColorSecond
            )
        }



    Column(
        modifier = indicatorModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isNeedShowValue) {
            EmbeddedElements(Modifier.padding(4.dp), percent, bigTextFontSize, foregroundIndicatorColorSecond, textSuffix, suffixFontSize)
        }
    }
}

/**
 * The vertical gradient runs from the positive colour at the top to the negative colour at the
 * bottom. The caller passes its second foreground colour as the positive one.
 */
private fun foregroundIndicator(
    scope: DrawScope,
    startAngle: Float,
    sweep: Float,
    stroke: Stroke,
    componentSize: Size,
    indicatorColorNegative: Color,
    indicatorColorPositive: Color
) {
    // The topLeft offset centres an arc of componentSize inside the scope. It is zero when both
    // sizes match.
    scope.drawArc(
        brush = Brush.verticalGradient(
            listOf(
                indicatorColorPositive,
                indicatorColorNegative
            )
        ),
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        size = componentSize,
        style = stroke,
        topLeft = Offset(
            (scope.size.width - componentSize.width) / 2,
            (scope.size.height - componentSize.height) / 2
        )
    )
}

private fun backgroundShape(
    scope: DrawScope,
    componentSize: Size,
    indicatorColorFirst: Color,
    indicatorColorSecond: Color,
    indicatorStrokeWidth: Float
) {

    // The radial gradient centres on the drawing area. Its radius is half the halo height plus a
    // quarter of the stroke width: for a 32 dp halo and a 3 dp stroke that is 16.75 dp in pixels.
    val brush = Brush.radialGradient(
        listOf(
            indicatorColorFirst,
            indicatorColorSecond
        ),
        radius = componentSize.height / 2 + indicatorStrokeWidth / 4
    )

    // This stroke has no cap set, unlike the foreground stroke. That does not matter for a closed
    // 360° circle.
    val stroke = Stroke(indicatorStrokeWidth)


    scope.drawArc(
        brush = brush,
        startAngle = 90f,
        sweepAngle = 360f,
        useCenter = false,
        size = componentSize,
        style = stroke,
        topLeft = Offset(
            (scope.size.width - componentSize.width) / 2,
            (scope.size.height - componentSize.height) / 2
        )
    )
}

/**
 * This draws a full solid ring the same size as the foreground arc, so the unfilled part of the
 * progress shows this colour.
 */
private fun backgroundIndicator(
    scope: DrawScope,
    componentSize: Size,
    indicatorColor: Color,
    indicatorStrokeWidth: Float
) {
    val brush = SolidColor(indicatorColor)

    val stroke = Stroke(width = indicatorStrokeWidth)


    val topLeftOffset = Offset(
        (scope.size.width - componentSize.width) / 2,
        (scope.size.height - componentSize.height) / 2
    )

    scope.drawArc(
        brush = brush,
        startAngle = 90f,
        sweepAngle = 360f,
        useCenter = false,
        topLeft = topLeftOffset,
        size = componentSize,
        style = stroke
    )
}

/**
 * The number is drawn in Black weight at the large size, followed by the suffix in Normal weight
 * at the small size.
 */
@Composable
private fun EmbeddedElements(
    modifier: Modifier = Modifier,
    text: Int,
    textFontSize: TextUnit,
    textColor: Color,
    textSuffix: String,
    suffixFontSize: TextUnit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val textString = text.toString()
        // alignByBaseline on both texts overrides the row's top alignment, so the smaller suffix
        // sits on the number's baseline instead of at its top.
        Text(
            modifier = Modifier.alignByBaseline(),
            text = textString,
            color = textColor,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Black,
            fontSize = textFontSize
        )
        Text(
            modifier = Modifier.alignByBaseline(),
            text = textSuffix,
            color = textColor,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            fontSize = suffixFontSize
        )
    }
}

@Preview
@Composable
private fun AppCircularProgressIndicatorPreview() {
    PreviewTheme {
        Row {

        }
    }
}

@Preview(widthDp = 240)
@Composable
private fun AppProgressPreview() {
    PreviewTheme {

    }
}

@Preview(widthDp = 240)
@Composable
private fun AppProgressWithPercentPreview() {
    PreviewTheme {

    }
}
