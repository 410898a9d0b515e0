/*
 * Builds a horizontally swipeable card that reveals rows of action buttons behind it on either
 * side. RevealSwipe is the core. In a ConstraintLayout it stacks an optional background, a
 * gradient filler and start and end action rows under the content. It composes these layers only
 * while the content is off its rest offset, and it moves the content by the offset held in
 * RevealSwipeState. Each drag step reported by detectHorizontalSwipeDragGestures passes a new
 * offset to setAnimValue, bounded by the row widths stored in state.sizeStart and state.sizeEnd,
 * and lifting the finger picks one of the state's animations. The RevealSwipeCardListItem overload
 * that takes item lists turns RevealSwipeItem entries into overlapping coloured cards with icons
 * and passes them to RevealSwipe.
 */
package com.galnodex.component.ui.element.rewealswipe

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalScreenRatio
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.card.CardListItem
import com.galnodex.component.ui.element.text.AppText
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Distance in dp, converted to pixels at every drag step: the upper offset limit is this plus
 * sizeStart and the lower limit is this minus sizeEnd.
 */
private const val SWIPE_VISIBLE_AREA = 50

/**
 * Single action card in a hidden row: a flat CardListItem with zero elevation that calls onClick,
 * with the content padded and aligned inside a Box. The list overload below places one card per
 * RevealSwipeItem and passes a shape rounded on one side only, plus extra padding on the side that
 * a neighbouring card covers.
 */
@Composable
fun RevealSwipeCardListItem(
    modifier: Modifier = Modifier,
    background: Color,
    contentPadding: PaddingValues = AppTheme.paddings.cardContent.values(),
    shape: Shape = RoundedCornerShape(AppTheme.sizes.corner.cardListItem),
    contentAlignment: Alignment = Alignment.Center,
    propagateMinConstraints: Boolean = false,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // fillMaxHeight lets the card stretch to the height of its row, and the row takes that height
    // from the swiped content through fillToConstraints.
    CardListItem(
        modifier = modifier.fillMaxHeight(),
        backgroundColor = background,
        shape = shape,
        elevation = 0.dp,
        onClick = onClick,
    ) {
        Box(
            contentAlignment = contentAlignment,
            propagateMinConstraints = propagateMinConstraints,
            modifier = Modifier.padding(contentPadding)
        ) {
            content()
        }
    }
}

/**
 * Draws an action icon at a fixed 25dp from a drawable resource id, with title as its content
 * description; a null title leaves the icon without one.
 */
@Composable
internal fun RevealIcon(icon: Int, title: String?, tint: Color) {
    Icon(
        modifier = Modifier.size(25.dp),
        painter = painterResource(icon),
        contentDescription = title,
        tint = tint
    )
}

/**
 * Turns the start and end RevealSwipeItem lists into overlapping action cards and hands them to
 * RevealSwipe. Neighbouring cards overlap by the card corner radius, so each rounded edge lies
 * over the square edge of the card beside it. Each card is raised above its neighbour by zIndex
 * and gets that radius as extra inner padding on its covered side, so the icon stays in view.
 * Colours come from colorsStart and colorsEnd, matched to items by their original index.
 */
@Composable
fun RevealSwipeCardListItem(
    modifier: Modifier = Modifier,
    state: RevealSwipeState = rememberRevealSwipeState(),
    menuPadding: Dp = 0.dp,
    swipeOffsetEnd: Dp = 0.dp,
    swipeOffsetStart: Dp = 0.dp,
    hiddenItemsStart: List<RevealSwipeItem> = emptyList(),
    hiddenItemsEnd: List<RevealSwipeItem> = emptyList(),
    screenRatio: Double = LocalScreenRatio.current,
    hiddenBackground: @Composable () -> Unit = { Box(modifier = Modifier.fillMaxSize()) },
    content: @Composable () -> Unit
) {
    val colors = AppTheme.colors
    // Fallback palette, cycled when items outnumber it
    val defaultColors = remember(colors) {
        listOf(
            RevealSwipeItemColor(
                background = colors.material.primary,
                onBackground = colors.material.onPrimary
            ),
            RevealSwipeItemColor(
                background = colors.material.secondary,
                onBackground = colors.material.primary
            ),
            RevealSwipeItemColor(
                background = colors.material.secondaryVariant,
                onBackground = colors.material.primary
            ),
        )
    }

    // Only the first three items can override palette colours with their own color and iconTint.
    // From index 3 on, the palette entry is used as is: index 3 takes entry 0 and index 4 takes
    // entry 1. The list is recomputed when the list instance or the palette changes.
    val colorsStart = remember(hiddenItemsStart, defaultColors) {
        // mapIndexed yields exactly one colour per item, in item order, so colorsStart[index]
        // always lines up with hiddenItemsStart[index]; an empty item list gives an empty colour
        // list.
        hiddenItemsStart.mapIndexed { index, it ->
            val defaultColor = defaultColors.getOrNull(index)
            if (defaultColor != null) {
                RevealSwipeItemColor(
                    background = it.color ?: defaultColor.background,
                    onBackground = it.iconTint ?: defaultColor.onBackground
                )
            } else {
                defaultColors[index % defaultColors.size]
            }
        }
    }
    // Same mapping for the end items, so colorsEnd[j] belongs to hiddenItemsEnd[j].
    val colorsEnd = remember(hiddenItemsEnd, defaultColors) {
        hiddenItemsEnd.mapIndexed { index, it ->
            val defaultColor = defaultColors.getOrNull(index)
            if (defaultColor != null) {
                RevealSwipeItemColor(
                    background = it.color ?: defaultColor.background,
                    onBackground = it.iconTint ?: defaultColor.onBackground
                )
            } else {
                defaultColors[index % defaultColors.size]
            }
        }
    }

    // Each item adds one corner radius to the offset passed on. RevealSwipe subtracts that offset,
    // in pixels, from the measured row width to get sizeStart or sizeEnd, which limits dragging.
    // Example: a 12dp radius, swipeOffsetStart of 0dp and three start items give 36dp, so
    // sizeStart is the row width less 36dp at the current density.
    val nonStateSwipeOffsetStart = swipeOffsetStart +
            ((AppTheme.sizes.corner.cardListItem) * hiddenItemsStart.size)
    val nonStateSwipeOffsetEnd = swipeOffsetEnd +
            ((AppTheme.sizes.corner.cardListItem) * hiddenItemsEnd.size)

    // Start items are laid out left to right in index order. Item i is shifted left by i radii and
    // drawn at zIndex i, so each later card covers the square end of the card before it by one
    // radius; that is why its end padding gets the radius added. Example with a 12dp radius: item
    // 2 is shifted 24dp left, 12dp more than item 1, and is drawn above items 0 and 1.
    RevealSwipe(
        state = state,
        modifier = modifier,
        screenRatio = screenRatio,
        menuPadding = menuPadding,
        swipeOffsetEnd = nonStateSwipeOffsetEnd,
        swipeOffsetStart = nonStateSwipeOffsetStart,
        hiddenBackground = hiddenBackground,
        hiddenContentStart = {
            hiddenItemsStart.forEachIndexed { index, itItem ->
                RevealSwipeCardListItem(
                    modifier = Modifier
                        .offset(
                            x = -((AppTheme.sizes.corner.cardListItem) * (index)),
                            y = 0.dp
                        )
                        .zIndex(index.toFloat()),
                    background = colorsStart[index].background,
                    contentPadding = PaddingValues(
                        start = AppTheme.paddings.cardContent.start,
                        top = 0.dp,
                        end = AppTheme.paddings.cardContent.end + AppTheme.sizes.corner.cardListItem,
                        bottom = 0.dp
                    ),
                    shape = RoundedCornerShape(
                        topStart = AppTheme.sizes.corner.cardListItem,
                        topEnd = 0.dp,
                        bottomEnd = 0.dp,
                        bottomStart = AppTheme.sizes.corner.cardListItem,
                    ),
                    onClick = itItem.onClick
                ) {
                    RevealIcon(
                        icon = itItem.icon,
                        title = itItem.title,
                        tint = colorsStart[index].onBackground
                    )
                }
            }
        },
        hiddenContentEnd = {
            hiddenItemsEnd
                .reversed()
                .forEachIndexed { reversedIndex, itItem ->
                    val reversedEndIndex = hiddenItemsEnd.size - reversedIndex
                    // End items are composed in reverse, so the Row, arranged at its end, places
                    // original index 0 rightmost. For original index j, reversedEndIndex is j + 1,
                    // the offset is j radii to the right and zIndex is j + 2. Higher indices
                    // therefore sit above and cover the square start of the card to their right.
                    // Example with three items: reversedIndex 0 is j = 2, shifted two radii right,
                    // at zIndex 4 and coloured by colorsEnd[2].
                    RevealSwipeCardListItem(
                        modifier = Modifier
                            .offset(
                                x = AppTheme.sizes.corner.cardListItem *
                                        max((hiddenItemsEnd.size - reversedIndex - 1), 0),
                                y = 0.dp
                            )
                            .zIndex(reversedEndIndex + 1f),
                        background = colorsEnd[hiddenItemsEnd.size - 1 - reversedIndex].background,
                        contentPadding = PaddingValues(
                            start = AppTheme.paddings.cardContent.start + AppTheme.sizes.corner.cardListItem,
                            top = 0.dp,
                            end = AppTheme.paddings.cardContent.end,
                            bottom = 0.dp
                        ),
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = AppTheme.sizes.corner.cardListItem,
                            bottomEnd = AppTheme.sizes.corner.cardListItem,
                            bottomStart = 0.dp
                        ),
                        onClick = itItem.onClick
                    ) {
                        // The tint uses the same colorsEnd entry as the background, so each icon
                        // and card pair stays matched.
                        RevealIcon(
                            icon = itItem.icon,
                            title = itItem.title,
                            tint = colorsEnd[hiddenItemsEnd.size - 1 - reversedIndex].onBackground
                        )
                    }
                }
        },
        hiddenSpacedBackground = {
            Row(modifier = Modifier.fillMaxSize()) {
                // Two equal halves fill the gap between the action rows. The left half fades from
                // the last start colour to transparent and the right half fades from transparent
                // into the last end colour. Each half is shifted outward by (count - 1) radii to
                // follow the shifted last card. With an empty list, lastOrNull gives Transparent,
                // so that half draws nothing.
                Box(
                    modifier = Modifier
                        .offset(
                            x = -(AppTheme.sizes.corner.cardListItem * (hiddenItemsStart.size - 1)),
                            y = 0.dp
                        )
                        .weight(1f)
                        .fillMaxSize()
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    colorsStart.lastOrNull()?.background ?: Color.Transparent,
                                    Color.Transparent
                                )
                            )
                        )
                )
                Box(
                    modifier = Modifier
                        .offset(
                            x = AppTheme.sizes.corner.cardListItem * (hiddenItemsEnd.size - 1),
                            y = 0.dp
                        )
                        .weight(1f)
                        .fillMaxSize()
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color.Transparent,
                                    colorsEnd.lastOrNull()?.background ?: Color.Transparent
                                )
                            )
                        )
                )
            }
        },
        content = content
    )
}

/**
 * Stacks hidden layers under the content and moves the content sideways by the state offset.
 * menuPadding chooses the mode. At 0dp, a release past 100px settles into a visible-area animation
 * and the first step from rest uses a fixed factor of 2. Otherwise a release runs a discarding
 * animation and the first step uses horizontalSwipeableCoefficient. swipeOffsetStart and
 * swipeOffsetEnd shrink the measured row widths that bound dragging.
 */
@Composable
fun RevealSwipe(
    state: RevealSwipeState = rememberRevealSwipeState(),
    modifier: Modifier,
    screenRatio: Double = LocalScreenRatio.current,
    menuPadding: Dp = 0.dp,
    swipeOffsetEnd: Dp = 0.dp,
    swipeOffsetStart: Dp = 0.dp,
    hiddenBackground: @Composable () -> Unit = { Box(modifier = Modifier.fillMaxSize()) },
    hiddenSpacedBackground: @Composable () -> Unit = { Box(modifier = Modifier.fillMaxSize()) },
    hiddenContentStart: @Composable RowScope.() -> Unit = {},
    hiddenContentEnd: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit
) {
    val localDensity = LocalDensity.current
    // The remembered wrapper reads state.offsetX. Its .value, in pixels, drives the content
    // offset, decides whether the hidden layers exist, and feeds every drag and release rule
    // below.
    val animationOffset by remember { derivedStateOf { state.offsetX } }
    val coroutineScope = rememberCoroutineScope()
    // Narrow screens get a fixed coefficient, wider ones scale with the ratio
    val horizontalSwipeableCoefficient = remember {
        // remember has no key, so the value from the first composition stays even if screenRatio
        // later changes. Example: a ratio of 0.8 gives 2.0 and a ratio of 2.0 gives 3.0.
        when (screenRatio < 1.0) {
            true -> 2.0
            else -> 1.5 * screenRatio
        }
    }

    ConstraintLayout(
        modifier = modifier,
    ) {
        // Every hidden layer takes its top and bottom from topContent, so each gets exactly the
        // height the content wraps to.
        val (
            topContent,
            activeStartContent,
            activeEndContent,
            bottomContent,
            backgroundSpacedContent,
        ) = createRefs()

        // At rest the hidden layers are not composed at all, so sizeStart and sizeEnd are measured
        // only after the first drag step moves the offset off 0. That first step uses the rest
        // rule below, which never reads the sizes.
        val isStartContentShow = animationOffset.value != 0f

        if (isStartContentShow) {
            // Declared before the content box, so it is drawn beneath it; hiddenBackground spans
            // the full width behind both rows.
            Box(
                modifier = Modifier.constrainAs(bottomContent) {
                    top.linkTo(topContent.top)
                    bottom.linkTo(topContent.bottom)
                    start.linkTo(topContent.start)
                    end.linkTo(topContent.end)
                    width = Dimension.matchParent
                    height = Dimension.fillToConstraints
                },
                contentAlignment = Alignment.TopStart,
            ) {
                hiddenBackground()
            }
            // Filler stretched between the end of the start row and the start of the end row,
            // drawing hiddenSpacedBackground.
            Box(
                modifier = Modifier.constrainAs(backgroundSpacedContent) {
                    top.linkTo(topContent.top)
                    bottom.linkTo(topContent.bottom)
                    start.linkTo(activeStartContent.end)
                    end.linkTo(activeEndContent.start)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                },
                contentAlignment = Alignment.TopStart,
            ) {
                hiddenSpacedBackground()
            }
            // onSizeChanged follows the padding, so the width it reports excludes menuPadding.
            // swipeOffsetStart in pixels is subtracted and the result is stored as sizeStart only
            // while sizeStart is still 0f. The first nonzero result therefore stays even if the
            // row is later resized. The write runs in a coroutine launched from the size callback.
            Row(
                modifier = Modifier
                    .constrainAs(activeStartContent) {
                        top.linkTo(topContent.top)
                        bottom.linkTo(topContent.bottom)
                        start.linkTo(topContent.start)
                        width = Dimension.matchParent
                        height = Dimension.fillToConstraints
                    }
                    .padding(start = menuPadding)
                    .onSizeChanged { containerIntSize ->
                        coroutineScope.launch {
                            if (state.sizeStart == 0f) {
                                state.sizeStart = containerIntSize.width.toFloat() -
                                        with(localDensity) { swipeOffsetStart.toPx() }
                            }
                        }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = hiddenContentStart,
            )
            // Mirror of the start row: right aligned, padded by menuPadding on its end side, and
            // storing sizeEnd under the same write-once-while-0f rule.
            Row(
                modifier = Modifier
                    .constrainAs(activeEndContent) {
                        top.linkTo(topContent.top)
                        bottom.linkTo(topContent.bottom)
                        end.linkTo(topContent.end)
                        width = Dimension.matchParent
                        height = Dimension.fillToConstraints
                    }
                    .padding(end = menuPadding)
                    .onSizeChanged { containerIntSize ->
                        coroutineScope.launch {
                            if (state.sizeEnd == 0f) {
                                state.sizeEnd = containerIntSize.width.toFloat() -
                                        with(localDensity) { swipeOffsetEnd.toPx() }
                            }
                        }
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = hiddenContentEnd,
            )
        }
        // Composed last, so it is drawn above every hidden layer. The offset lambda reads the
        // value during placement, and the pointerInput block restarts when a different state
        // instance is passed.
        Box(
            modifier = Modifier
                .constrainAs(topContent) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.matchParent
                    height = Dimension.wrapContent
                }
                .offset {
                    IntOffset(
                        x = animationOffset.value
                            .roundToInt(),
                        y = 0
                    )
                }
                .pointerInput(state) {
                    // Each drag step launches a coroutine that passes a new offset to
                    // setAnimValue; a release launches one that picks the settle animation.
                    detectHorizontalSwipeDragGestures(
                        horizontalSwipeableCoefficient = horizontalSwipeableCoefficient,
                        onDragEnd = {
                            coroutineScope.launch {
                                // Release rule on the pixel offset: beyond 100 in either direction
                                // the card settles on the side it moved toward, otherwise it
                                // returns to the default position. Example: 150 with menuPadding
                                // 0dp runs animVisibleAreaStart, -150 with menuPadding 8dp runs
                                // animDiscardingEnd, and -80 runs animDefaultPosition.
                                when (abs(animationOffset.value) > 100) {
                                    true -> {
                                        when (animationOffset.value > 0) {
                                            true -> {
                                                when (menuPadding == 0.dp) {
                                                    true -> {
                                                        state.animVisibleAreaStart()
                                                    }

                                                    else -> state.animDiscardingStart()
                                                }
                                            }

                                            else -> {
                                                when (menuPadding == 0.dp) {
                                                    true -> {
                                                        state.animVisibleAreaEnd()
                                                    }

                                                    else -> state.animDiscardingEnd()
                                                }
                                            }
                                        }
                                    }

                                    else -> state.animDefaultPosition()
                                }
                            }
                        }
                    ) { change, dragAmount ->
                        when (menuPadding == 0.dp) {
                            // Both branches share one rule once the card has moved: the offset
                            // follows the drag one to one. A step that raises it is taken only
                            // while the offset is below SWIPE_VISIBLE_AREA dp plus sizeStart, and
                            // one that lowers it only while the offset is above SWIPE_VISIBLE_AREA
                            // dp minus sizeEnd. Otherwise the offset is held.
                            true -> {
                                // The limit is checked against the offset before the step is
                                // added, so one large step can end past it. The sign test converts
                                // dragAmount.x to dp, which keeps its sign.
                                coroutineScope.launch {
                                    state.setAnimValue(
                                        animValue =
                                        when (animationOffset.value != 0f) {
                                            true -> {
                                                if (-dragAmount.x.toDp() < 0.dp &&
                                                    animationOffset.value >
                                                    with(localDensity) { SWIPE_VISIBLE_AREA.dp.toPx() - state.sizeEnd }
                                                ) animationOffset.value - dragAmount.x
                                                else if (-dragAmount.x.toDp() > 0.dp &&
                                                    animationOffset.value <
                                                    with(localDensity) { SWIPE_VISIBLE_AREA.dp.toPx() + state.sizeStart }
                                                ) {
                                                    animationOffset.value - dragAmount.x
                                                } else animationOffset.value
                                            }

                                            else -> {
                                                // From rest, a negative x step raises the offset by
                                                // a third of its size and any other step lowers it
                                                // by twice its size. Example: x of -30 gives 10 and
                                                // x of 30 gives -60, while x of 0 leaves 0, so the
                                                // layers stay uncomposed.
                                                when (-dragAmount.x > 0) {
                                                    true -> animationOffset.value - (dragAmount.x / 3)
                                                    else -> animationOffset.value - (dragAmount.x * 2)
                                                }
                                            }
                                        }
                                    )
                                }
                            }

                            else -> {
                                // Same rules as the branch above, except for the first step from
                                // rest.
                                coroutineScope.launch {
                                    state.setAnimValue(
                                        animValue =
                                        when (animationOffset.value != 0f) {
                                            true -> {
                                                if (-dragAmount.x.toDp() < 0.dp &&
                                                    animationOffset.value >
                                                    with(localDensity) { SWIPE_VISIBLE_AREA.dp.toPx() - state.sizeEnd }
                                                ) animationOffset.value - dragAmount.x
                                                else if (-dragAmount.x.toDp() > 0.dp &&
                                                    animationOffset.value <
                                                    with(localDensity) { SWIPE_VISIBLE_AREA.dp.toPx() + state.sizeStart }
                                                ) {
                                                    animationOffset.value - dragAmount.x
                                                } else animationOffset.value
                                            }

                                            else -> {
                                                // Example with a coefficient of 3.0: x of 30 from
                                                // rest gives -90, while a negative x still moves by
                                                // a third, so -30 gives 10. The product is a Double
                                                // and is converted back to Float.
                                                when (-dragAmount.x > 0) {
                                                    true -> animationOffset.value - (dragAmount.x / 3)
                                                    else -> animationOffset.value - (dragAmount.x * horizontalSwipeableCoefficient).toFloat()
                                                }
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                },
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

/**
 * Runs revealSwipeDragGesture once per gesture in a loop, inside a pointer event scope, passing
 * the callbacks and the coefficient. The arguments are passed by position in an order different
 * from this function's parameters (drag callback second, coefficient last), so a change to either
 * signature must keep them matched. RevealSwipe supplies only onDragEnd and the drag callback, so
 * start and cancel use the no-op defaults.
 */
internal suspend fun PointerInputScope.detectHorizontalSwipeDragGestures(
    horizontalSwipeableCoefficient: Double,
    onDragStart: (Offset) -> Unit = { },
    onDragEnd: () -> Unit = { },
    onDragCancel: () -> Unit = { },
    onHorizontalDrag: (change: PointerInputChange, dragAmount: Offset) -> Unit
) {
    forEachGesture {
        awaitPointerEventScope {
            revealSwipeDragGesture(
                onDragStart,
                onHorizontalDrag,
                onDragEnd,
                onDragCancel,
                horizontalSwipeableCoefficient
            )
        }
    }
}

/**
 * Preview with three items on each side. The 3000dp menuPadding selects the discarding and
 * coefficient branches. The negative swipe offsets reduce what the item count adds: start passes
 * three radii minus 50dp to RevealSwipe and end passes three radii minus 120dp.
 */
@PreviewLightDark
@Composable
fun RevealSwipeWithListPreview() {
    PreviewTheme {
        RevealSwipeCardListItem(
            modifier = Modifier.padding(all = AppTheme.sizes.step.regular),
            menuPadding = 3000.dp,
            swipeOffsetStart = -50.dp,
            swipeOffsetEnd = -120.dp,
            hiddenItemsStart = listOf(
                RevealSwipeItem(
                    icon = R.drawable.icon_circle_eye_fill,
                    title = "visibility off",
                    onClick = {

                    }
                ),
                RevealSwipeItem(
                    icon = R.drawable.icon_circle_eye_fill,
                    title = "visibility off 2",
                    onClick = {

                    }
                ),
                RevealSwipeItem(
                    icon = R.drawable.icon_circle_eye_fill,
                    title = "visibility off 3",
                    onClick = {

                    }
                ),
            ),
            hiddenItemsEnd = listOf(
                RevealSwipeItem(
                    icon = R.drawable.icon_add,
                    title = "add",
                    onClick = {

                    }
                ),
                RevealSwipeItem(
                    icon = R.drawable.icon_add,
                    title = "add 2",
                    onClick = {

                    }
                ),
                RevealSwipeItem(
                    icon = R.drawable.icon_add,
                    title = "add 22",
                    onClick = {

                    }
                ),
            )
        ) {
            // Sample content: a rounded card in the secondary colour holding a small black dot and
            // a title.
            Row(
                modifier = Modifier
                    .padding(all = AppTheme.sizes.step.tiny)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(size = AppTheme.sizes.corner.cardListItem))
                    .background(AppTheme.colors.material.secondary)
            ) {
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = Modifier
                        .padding(start = 20.dp)
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.padding(all = AppTheme.sizes.step.tiny),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(space = AppTheme.sizes.step.tiny)
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(size = 16.dp)
                                    .clip(shape = CircleShape)
                                    .background(brush = Brush.linearGradient(listOf(Color.Black, Color.Black)))
                            ) {
                            }
                            AppText(
                                text = "Title"
                            )
                        }
                    }
                }
            }
        }
    }
}
