package com.galnodex.component.ui.element.slider

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.element.icon.RoundIcon
import com.galnodex.component.ui.R

/**
 * Shared by the track and the thumb for the disabled look.
 */
private const val ALPHA_WHEN_DISABLED = 0.6f

/**
 * Represents the default track of a slider.
 *
 * @param modifier the [Modifier] to be applied to the track.
 * @param progress current position of the slider as a fraction from 0 to 1.
 * @param tickFractions positions of the ticks as fractions from 0 to 1.
 * @param enabled when `false`, the track is drawn with reduced alpha.
 * @param gradientTrack [Brush] for the track.
 * @param colorProgress color of the progress line; not drawn when unspecified.
 * @param colorTickTrack color of the ticks after the progress.
 * @param colorTickProgress color of the ticks up to the progress.
 * @param height height of the track.
 */
@Composable
fun DefaultTrack(
    modifier: Modifier,
    progress: Float,
    tickFractions: List<Float>,
    enabled: Boolean,
    gradientTrack: Brush = LocalAppTheme.current.gradient.slider,
    colorProgress: Color = Color.Unspecified,
    colorTickTrack: Color = Color.Unspecified,
    colorTickProgress: Color = Color.Red,
    height: Dp = 3.dp
) {
    val startPointColor = LocalAppTheme.current.colors.material.secondaryVariant
    val endPointColor = LocalAppTheme.current.colors.material.error
    Canvas(
        modifier
            .height(height)
    ) {
        // Line thickness equals the canvas height. With the default 3.dp, the end circles have a
        // 6.dp radius and reach past the canvas height.
        val stroke = size.height
        val sliderStart: Offset
        val sliderEnd: Offset
        val isRtl = layoutDirection == LayoutDirection.Rtl
        // In RTL the track starts at the right edge, so progress grows leftward.
        sliderStart = if (isRtl) Offset(size.width, center.y) else Offset(0f, center.y)
        sliderEnd = if (isRtl) Offset(0f, center.y) else Offset(size.width, center.y)

        // track
        drawLine(
            brush = gradientTrack,
            start = sliderStart,
            end = sliderEnd,
            strokeWidth = stroke,
            cap = StrokeCap.Round,
            alpha = if (enabled) 1f else ALPHA_WHEN_DISABLED
        )

        // progress
        val progressOffset = Offset(sliderStart.x + (sliderEnd.x - sliderStart.x) * progress, center.y)
        // With the default Unspecified color only the gradient track is visible.
        if (colorProgress != Color.Unspecified) {
            drawLine(
                color = colorProgress,
                start = sliderStart,
                end = progressOffset,
                strokeWidth = stroke,
                cap = StrokeCap.Round,
                alpha = if (enabled) 1f else ALPHA_WHEN_DISABLED
            )
        }

        // ticks
        if (tickFractions.isNotEmpty()) {
            // A tick exactly at the progress counts as passed and takes colorTickProgress.
            // Grouping makes at most two drawPoints calls, one per color.
            tickFractions
                .groupBy { it > progress }
                .forEach { (afterFraction, list) ->
                    drawPoints(
                        list.map { Offset(lerp(sliderStart, sliderEnd, it).x, center.y) },
                        pointMode = PointMode.Points,
                        color = if (afterFraction) colorTickTrack else colorTickProgress,
                        strokeWidth = stroke,
                        cap = StrokeCap.Round,
                        alpha = if (enabled) 1f else ALPHA_WHEN_DISABLED
                    )
                }
        }

        // start & end point
        drawCircle(color = startPointColor, radius = stroke * 2, center = sliderStart)
        // Drawn last so they cover the rounded line ends. No alpha is given, so they stay opaque
        // when disabled.
        drawCircle(color = endPointColor, radius = stroke * 2, center = sliderEnd)
    }
}

/**
 * Calls [onPressChange] with `true` while the source has an active press or drag.
 */
@Composable
fun MutableInteractionSource.ListenOnPressed(
    onPressChange: (pressed: Boolean) -> Unit
) {
    // Keeps the latest callback without restarting the collection below.
    val onPressChangeState by rememberUpdatedState(onPressChange)
    // A list rather than one flag, so an overlapping press and drag both have to end before false
    // is reported.
    val interactions = remember { mutableStateListOf<Interaction>() }
    val source = this
    // Keyed on the source, so a new source starts a new collection.
    LaunchedEffect(source) {
        source.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> {
                    interactions.add(interaction)
                }
                is PressInteraction.Release -> {
                    // Release and Cancel carry the press they end, so only that press is removed.
                    interactions.remove(interaction.press)
                }
                is PressInteraction.Cancel -> {
                    interactions.remove(interaction.press)
                }
                is DragInteraction.Start -> {
                    interactions.add(interaction)
                }
                is DragInteraction.Stop -> {
                    interactions.remove(interaction.start)
                }
                is DragInteraction.Cancel -> {
                    interactions.remove(interaction.start)
                }
            }
        }
    }
    // Runs on every recomposition. Reading the state list subscribes to it, so each add or remove
    // recomposes this and reports the current value.
    onPressChangeState(interactions.isNotEmpty())
}

/**
 * Represents the default thumb of a slider.
 *
 * @param modifier the [Modifier] to be applied to the thumb.
 * @param interactionSource the [MutableInteractionSource] representing the stream of
 * [Interaction]s for this slider; presses and drags on it scale the thumb.
 * @param enabled when `false`, the thumb is drawn with reduced alpha.
 * @param color [Color] to use for the thumb.
 * @param scaleOnPress scale of the thumb while pressed; no scaling when not above 1.
 * @param animationSpec animation of the scale change.
 */
@Composable
fun DefaultThumb(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    color: Color = LocalAppTheme.current.colors.material.secondary,
    scaleOnPress: Float = 1.3f,
    animationSpec: AnimationSpec<Float> = SpringSpec(dampingRatio = 0.3f)
) {
    var isPressed by remember { mutableStateOf(false) }
    // Without scaling there is no need to listen, and isPressed stays false.
    if (scaleOnPress > 1) {
        interactionSource.ListenOnPressed(
            onPressChange = { pressed -> isPressed = pressed },
        )
    }
    // Scale factor, not a dimension: with the defaults it animates from 1 to 1.3 on press. The
    // damping ratio of 0.3 makes the spring overshoot and bounce.
    val size by animateFloatAsState(if (isPressed) scaleOnPress else 1f, animationSpec = animationSpec)

    // graphicsLayer scales only the drawing, so the layout size and the neighbours do not move.
    RoundIcon(
        modifier = modifier.graphicsLayer(scaleX = size, scaleY = size),
        iconId = R.drawable.icon_slider_thumb,
        iconColor = if (enabled) color else color.copy(alpha = ALPHA_WHEN_DISABLED)
    )
}
