/*
 * Draws a two-state switch as a rounded track with a round thumb that can be tapped or dragged,
 * and places caller content or title or caption text beside it in a row. The caller's checked flag
 * drives a SwipeableState through rememberSwipeableStateFor: a new flag animates the thumb to its
 * anchor, and a drag that settles on the other anchor reports the new value back through the
 * callback. One MutableInteractionSource is shared by the click handling, the swipe gesture, the
 * ripple and the thumb elevation. Theme switch colors are mapped onto material SwitchDefaults
 * colors, which pick the track and thumb colors from enabled and checked.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.galnodex.component.ui.element.switch_

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.ripple
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.colors.SwitchColors
import com.galnodex.component.theme.localAppTheme
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.element.text.HintTextWithHint
import com.galnodex.component.ui.element.text.TitleTextWithHint

import kotlin.math.roundToInt

/**
 * The track stroke (24dp) is taller than the 20dp box set by switchHeight, so it is drawn 2dp past
 * the box above and below, inside the padding.
 */
private val trackWidth = 42.dp
private val trackStrokeWidth = 24.dp
private val thumbDiameter = 20.dp
private val thumbRippleRadius = 24.dp
private val defaultSwitchPadding = 2.dp
private val switchWidth = trackWidth
private val switchHeight = thumbDiameter
/**
 * This is the thumb travel if it could run from edge to edge: 42dp − 20dp = 22dp.
 */
private val thumbPathLength = (trackWidth - thumbDiameter)
/**
 * The tween is used for every thumb animation, both when checked changes and when a released drag
 * snaps to an anchor.
 */
private val animationSpec = TweenSpec<Float>(durationMillis = 100)
/**
 * The thumb sits at the resting elevation and rises to the pressed elevation while any press or
 * drag is active.
 */
private val thumbDefaultElevation = 1.dp
private val thumbPressedElevation = 6.dp

/**
 * Сделана по аналогии с [Switch]. Но сделана полноценно кастомный Switch на базе логики [Switch].
 * Способной поддерживать цвета [com.galnodex.component.theme.colors.SwitchColors] и обрабатывать все паттерны
 * обоих состояний.
 *
 * Если нужно просто отрисовать выглядит используй [AppSwitch] без checked и onCheckedChange, не нужно использовать Switch
 *
 */
@Composable
fun AppSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SwitchColors = localAppTheme.current.colors.switch,
) {
    // The range is declared outside the density block so it stays visible after the block, which
    // assigns it exactly once.
    val thumbPathRange: ClosedFloatingPointRange<Float>
    with(LocalDensity.current) {
        // Anchors are in pixels, inset from each end of the thumb path by the 2dp the track leaves
        // around the thumb ((24dp − 20dp) / 2), so the thumb sits centred in the track's round
        // ends. For example, 42dp − 20dp = 22dp, which at density 2.0 is 44px, and the 4px inset
        // gives a range of 4..40px.
        val thumbInset = ((trackStrokeWidth - thumbDiameter) / 2).toPx()
        thumbPathRange = thumbInset..(thumbPathLength.toPx() - thumbInset)
    }

    // A null callback is replaced by a no-op so the state can still follow checked; in that case
    // the swipe is disabled below anyway.
    val swipeableState = rememberSwipeableStateFor(checked, onCheckedChange ?: {}, animationSpec)
    // In right-to-left layouts the thumb starts at the right edge and its offset runs leftwards,
    // so the drag direction is reversed to keep the thumb under the finger.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Click and swipe handling come before padding and requiredSize, so the touch area includes
    // the 2dp padding. The ripple is drawn on the thumb, so indication is null here. A drag
    // released past halfway between the anchors (22px in a 4..40px range) settles on the far
    // anchor, subject to the default fling velocity.
    Box(
        modifier
            .then(
                if (onCheckedChange != null) Modifier
                    .toggleable(
                        value = checked,
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = enabled,
                        role = Role.Switch,
                        onValueChange = onCheckedChange
                    )
                else Modifier
            )
            .swipeable(
                state = swipeableState,
                anchors = mapOf(thumbPathRange.start to false, thumbPathRange.endInclusive to true),
                thresholds = { _, _ -> FractionalThreshold(0.5f) },
                orientation = Orientation.Horizontal,
                enabled = enabled && onCheckedChange != null,
                reverseDirection = isRtl,
                interactionSource = interactionSource,
                resistance = null,
            )
            .wrapContentSize(Alignment.Center)
            .padding(defaultSwitchPadding)
            .requiredSize(switchWidth, switchHeight),
    ) {
        // The offset State itself is passed, not its value, so the thumb position is read inside
        // the offset lambda when the thumb is placed.
        SwitchImpl(
            checked = checked,
            enabled = enabled,
            thumbValue = swipeableState.offset,
            interactionSource = interactionSource,
            colors = SwitchDefaults.colors(
                checkedThumbColor = colors.checkedThumb,
                checkedTrackColor = colors.checkedTrack,
                checkedTrackAlpha = colors.checkedTrackAlpha,
                uncheckedThumbColor = colors.uncheckedThumb,
                uncheckedTrackColor = colors.uncheckedTrack,
                uncheckedTrackAlpha = colors.uncheckedTrackAlpha,
                disabledCheckedThumbColor = colors.disabledCheckedThumb,
                disabledCheckedTrackColor = colors.disabledCheckedTrack,
                disabledUncheckedThumbColor = colors.disabledUncheckedThumb,
                disabledUncheckedTrackColor = colors.disabledUncheckedTrack,
            ),
        )
    }
}

/**
 * Draws the track on a canvas that fills the box, then the thumb as a circle aligned to the start
 * and shifted by the swipe offset.
 */
@Composable
private fun BoxScope.SwitchImpl(
    checked: Boolean,
    enabled: Boolean,
    colors: androidx.compose.material.SwitchColors,
    thumbValue: State<Float>,
    interactionSource: InteractionSource,
) {
    // Each press or drag is added when it starts and removed by its own start object when it ends,
    // so overlapping gestures keep the thumb raised until all of them finish.
    val interactions = remember { mutableStateListOf<Interaction>() }
    // The effect is keyed on the source, so passing a new source restarts collection; only
    // interactions emitted after collection starts are seen.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> interactions.add(interaction)
                is PressInteraction.Release -> interactions.remove(interaction.press)
                is PressInteraction.Cancel -> interactions.remove(interaction.press)
                is DragInteraction.Start -> interactions.add(interaction)
                is DragInteraction.Stop -> interactions.remove(interaction.start)
                is DragInteraction.Cancel -> interactions.remove(interaction.start)
            }
        }
    }

    val hasInteraction = interactions.isNotEmpty()
    val elevation = if (hasInteraction) {
        thumbPressedElevation
    } else {
        thumbDefaultElevation
    }
    // Track and thumb colors come back as State and are read through .value, the track one inside
    // the draw lambda.
    val trackColor = colors.trackColor(enabled, checked)
    Canvas(
        Modifier
            .align(Alignment.Center)
            .fillMaxSize(),
    ) {
        drawTrack(trackColor.value, trackWidth.toPx(), trackStrokeWidth.toPx())
    }
    val thumbColor = colors.thumbColor(enabled, checked)
    val elevationOverlay = LocalElevationOverlay.current
    val absoluteElevation = LocalAbsoluteElevation.current

    // Only when the thumb uses the theme surface color and an elevation overlay is provided is the
    // color tinted, at the ambient elevation plus the thumb's own, so the thumb matches raised
    // surfaces.
    val resolvedThumbColor =
        if (thumbColor.value == localAppTheme.current.colors.material.surface && elevationOverlay != null) {
            elevationOverlay.apply(thumbColor.value, absoluteElevation + elevation)
        } else {
            thumbColor.value
        }

    // The offset comes first so the ripple, shadow and fill all move with the thumb; the ripple is
    // unbounded with a 24dp radius, wider than the 10dp thumb radius, and the shadow does not
    // clip.
    Spacer(
        Modifier
            .align(Alignment.CenterStart)
            .offset { IntOffset(thumbValue.value.roundToInt(), 0) }
            .indication(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = thumbRippleRadius,
                ),
            )
            .requiredSize(thumbDiameter)
            .shadow(elevation, CircleShape, clip = false)
            .background(resolvedThumbColor, CircleShape),
    )
}

/**
 * The line's endpoints are inset by half the stroke so the round caps end exactly at 0 and
 * trackWidth: with 42dp and 24dp the line runs from 12dp to 30dp, and the 12dp caps widen it to
 * 0..42dp.
 */
private fun DrawScope.drawTrack(trackColor: Color, trackWidth: Float, strokeWidth: Float) {

    drawLine(
        trackColor,
        Offset(strokeWidth / 2, center.y),
        Offset(trackWidth - strokeWidth / 2, center.y),
        strokeWidth,
        StrokeCap.Round,
    )
}

/**
 * Keeps a SwipeableState in two-way sync with an external value. The initial value is captured
 * once; later values arrive through animateTo, and confirmStateChange accepts every settled state.
 */
@Composable
fun <T : Any> rememberSwipeableStateFor(
    value: T,
    onValueChange: (T) -> Unit,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec
): SwipeableState<T> {
    val swipeableState = remember {
        SwipeableState(
            initialValue = value,
            animationSpec = animationSpec,
            confirmStateChange = { true }
        )
    }

    // This flag carries no meaning of its own; flipping it only restarts the LaunchedEffect below.
    val forceAnimationCheck = remember { mutableStateOf(false) }

    // Runs when the caller's value changes or the flag flips, and animates only if the thumb is
    // not already settled on that value.
    LaunchedEffect(value, forceAnimationCheck.value) {
        if (value != swipeableState.currentValue) {
            swipeableState.animateTo(value)
        }
    }
    // Runs when a swipe settles on a new value, reports that value, then flips the flag. For
    // example, with value false and a drag settling on true, onValueChange(true) is called; if the
    // caller keeps false, the restarted effect sees false ≠ true and animates the thumb back.
    DisposableEffect(swipeableState.currentValue) {
        if (value != swipeableState.currentValue) {
            onValueChange(swipeableState.currentValue)
            forceAnimationCheck.value = !forceAnimationCheck.value
        }
        // There is nothing to release, so the effect is used only to run its block whenever
        // currentValue changes.
        onDispose { }
    }

    return swipeableState
}

/**
 * Переключатель c текстом и подсказкой.
 *
 * @param text название переключателя.
 * @param checked отвечает за выключен или включен переключатель.
 * @param onCheckedChange события вызываемое при нажатии на switch.
 * @param isCaption Если указать как true, то внутри будет выставлен [HintTextWithHint], иначе [TitleTextWithHint]
 * @param paddingValues отступы для контейнера.
 * @param enabled доступность переключателя.
 */
@Composable
fun AppSwitch(
    modifier: Modifier = Modifier,
    switchModifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    isCaption: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)?,
    paddingValues: PaddingValues = PaddingValues(vertical = 8.dp),
    enabled: Boolean = true,
    colors: SwitchColors = localAppTheme.current.colors.switch,
    onHintClicked: (() -> Unit)? = null,
    hasHint: Boolean = onHintClicked != null,
) = AppSwitch(
    modifier = modifier,
    switchModifier = switchModifier,
    checked = checked,
    onCheckedChange = onCheckedChange,
    paddingValues = paddingValues,
    enabled = enabled,
    colors = colors,
    content = {
        if (isCaption)
            HintTextWithHint(
                text = text,
                onHintClick = onHintClicked,
                showHint = hasHint
            )
        else TitleTextWithHint(
            text = text,
            onHintClick = onHintClicked,
            showHint = hasHint
        )
    }
)

/**
 * Переключатель c пользовательским контейнером [AppSwitch].
 *
 * @param checked отвечает за выключен или включен переключатель.
 * @param onCheckedChange события вызываемое при нажатии на switch.
 * @param paddingValues отступы для контейнера.
 * @param enabled доступность переключателя.
 */
@Composable
fun AppSwitch(
    modifier: Modifier = Modifier,
    switchModifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    paddingValues: PaddingValues = PaddingValues(vertical = 8.dp),
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SwitchColors = localAppTheme.current.colors.switch,
    content: @Composable () -> Unit
) = Row(
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
    modifier = modifier.padding(paddingValues)
) {
    // The weighted box takes all width left over after the switch, so the switch is pushed to the
    // end and long text wraps instead of squeezing it.
    Box(modifier = Modifier.weight(1f)) {
        content()
    }
    // The row's modifier and padding stay on the row, and switchModifier goes only to the switch.
    // The text overload passes no interactionSource, so its default is created here.
    AppSwitch(
        modifier = Modifier.then(switchModifier),
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors,
    )
}

/**
 * Shows the text overload inside PreviewTheme as a long wrapping title, a caption, a checked
 * switch and a disabled checked switch.
 */
@Composable
private fun AppSwitchPreview() = PreviewTheme {
    Column {
        AppSwitch(
            text = "Вот такой он длинный текст тут. Нужно переносить на 2 строки",
            onCheckedChange = { },
            checked = false,
            hasHint = true,
            onHintClicked = { }
        )
        AppSwitch(
            text = "What's new",
            isCaption = true,
            onCheckedChange = { },
            checked = false,
            hasHint = true,
            onHintClicked = { }
        )
        AppSwitch(
            text = "This is some switch",
            onCheckedChange = { },
            checked = true,
            hasHint = true,
            onHintClicked = { }
        )
        // With enabled false, both click and swipe are off and the disabled checked colors are
        // drawn.
        AppSwitch(
            text = "This is some disabled switch",
            onCheckedChange = { },
            checked = true,
            hasHint = true,
            onHintClicked = { },
            enabled = false,
        )
    }
}
