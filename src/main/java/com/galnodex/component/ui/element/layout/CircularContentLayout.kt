/*
 * Arranges composables around a central item on a circular arc and previews that arrangement.
 * Callers pass a builder lambda that registers a center item and a counted set of arc items on a
 * CircularLayoutScope. CircularLayout runs that builder once and emits the center as the first
 * child, tagged "center", followed by each arc item by index. It hands measuring and placement to
 * CircularLayoutMeasurePolicy, together with the scope's anglesRule, the range and the radius in
 * pixels. While laid out, the center child writes its size and rounded position into the
 * CircularLayoutState, so anyone holding the state can read where the center sits.
 */
package com.galnodex.component.ui.element.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.element.button.RoundButton
import kotlin.math.roundToInt

/**
 * Adapts a list to the index-based artItems call: the count is items.size, and each index is
 * mapped back to its element when the item content runs. An empty list therefore registers zero
 * arc items.
 */
fun <T> CircularLayoutScope.arcItems(items: List<T>, itemContent: @Composable CircularLayoutScope.(T) -> Unit) {
    artItems(items.size) { index -> itemContent(items[index]) }
}

/**
 * Keeps one CircularLayoutStateImpl across recompositions of the caller, so the center size and
 * position written by CircularLayout persist while the caller stays in composition.
 */
@Composable
fun rememberCircularLayoutState(): CircularLayoutState = remember { CircularLayoutStateImpl() }

@Composable
fun CircularLayout(
    modifier: Modifier = Modifier,
    state: CircularLayoutState = rememberCircularLayoutState(),
    range: CircularLayoutRange = CircularLayoutRange(
        start = CircularLayoutAngle.Left,
        end = CircularLayoutAngle.Right
    ),
    radius: Dp = CircularLayoutDefaults.radius,
    content: CircularLayoutScope.() -> Unit,
) {
    // The builder runs once, inside remember, on first composition. The slots it fills (center
    // content, item count and item content) are then reused, and a different content lambda passed
    // on a later recomposition is not run.
    val scopeImpl = remember { CircularLayoutScopeImpl().also(content) }
    // Radius in whole pixels at the current density; for example, 64.dp at density 2.0 gives 128.
    val rLine = LocalDensity.current.run { radius.roundToPx() }
    // The policy keeps the anglesRule it was given on first composition. A later change to range,
    // radius or density rebuilds it.
    val measurePolicy = remember(range, rLine) {
        CircularLayoutMeasurePolicy(scopeImpl.anglesRule, range, rLine)
    }
    // With TopStart alignment, the Layout sits at the top-left corner whenever the caller's
    // modifier makes this Box larger than the Layout.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Children are emitted in a fixed order: the center Box first, then arc items 0 until
        // count. The measure policy receives them in that order.
        Layout(
            content = {
                // The center item reports its size and position to the state
                Box(
                    modifier = Modifier
                        .layoutId("center")
                        .onSizeChanged { state.centerSize = it }
                        .onPlaced {
                            // Offset relative to the Layout that placed this Box, in float pixels.
                            // Each axis is rounded to the nearest integer, so 12.5 becomes 13 and
                            // 12.4 becomes 12.
                            val pos = it.positionInParent()
                            state.centerPosition = IntOffset(pos.x.roundToInt(), pos.y.roundToInt())
                        },
                ) {
                    // When no center item was registered, this Box stays empty but is still
                    // emitted, so the "center" child is present in every case.
                    scopeImpl.centerContent?.invoke(scopeImpl)
                }
                repeat(scopeImpl.count) { scopeImpl.itemContent?.invoke(scopeImpl, it) }
            },
            measurePolicy = measurePolicy
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayoutLeftRightPreview() {
    // Each preview wraps the shared CircularLayoutPreview in the app theme and differs only in the
    // start and end angles of the range.
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Left, CircularLayoutAngle.Right)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayoutRightLeftPreview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Right, CircularLayoutAngle.Left)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayoutTopBottomPreview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Top, CircularLayoutAngle.Bottom)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayoutBottomTopPreview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Bottom, CircularLayoutAngle.Top)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayoutTopRightPreview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Top, CircularLayoutAngle.Right)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayoutRightBottomPreview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Right, CircularLayoutAngle.Bottom)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayoutBottomLeftPreview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Bottom, CircularLayoutAngle.Left)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayoutLeftTopPreview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Left, CircularLayoutAngle.Top)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayoutTopLeftPreview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Top, CircularLayoutAngle.Left)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayoutLeftBottomPreview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Left, CircularLayoutAngle.Bottom)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayoutBottomRightPreview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Bottom, CircularLayoutAngle.Right)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayoutRightTopPreview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Right, CircularLayoutAngle.Top)
        )
    }
}

/**
 * Start and end are the same angle in this case.
 */
@Composable
@Preview(showBackground = true)
private fun CircularLayoutTopTopPreview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Top, CircularLayoutAngle.Top)
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayout230To45Preview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Angle(230), CircularLayoutAngle.Angle(45))
        )
    }
}

/**
 * Uses the same two angles as the 230-to-45 preview in the opposite order, so comparing the pair
 * shows the effect of the range's direction.
 */
@Composable
@Preview(showBackground = true)
private fun CircularLayout45To230Preview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Angle(45), CircularLayoutAngle.Angle(230))
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun CircularLayout45To135Preview() {
    PreviewTheme {
        CircularLayoutPreview(
            CircularLayoutRange(CircularLayoutAngle.Angle(45), CircularLayoutAngle.Angle(135))
        )
    }
}

/**
 * Draws a labeled column of seven CircularLayouts for one range. The n-th row holds n arc items
 * numbered from 0, so a single preview shows the arc filling from one to seven items.
 */
@Composable
internal fun CircularLayoutPreview(range: CircularLayoutRange) {
    Column(
        Modifier
            .background(color = Color.LightGray)
            .defaultMinSize(minWidth = 300.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Title showing the start and end angles of the range under test.
            Text("${range.start.angle} -> ${range.end.angle}")
        }
        (1..7).forEach {
            // For it = 3 this gives [0, 1, 2], which become the labels of the arc buttons.
            val itemIndexes = (0 until it).toList()
            Column(horizontalAlignment = Alignment.Start) {
                // Even item counts get the darker band, so neighbouring rows can be told apart.
                Box(
                    Modifier
                        .background(
                            if (it % 2 == 0) Color(0x44000000)
                            else Color(0x11000000)
                        )
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Each row creates its own default state through rememberCircularLayoutState,
                    // so the rows do not share center measurements.
                    CircularLayout(
                        modifier = Modifier.background(Color.Blue),
                        range = range,
                        radius = 64.dp
                    ) {
                        // The 64.dp center matches the 64.dp radius, so the smaller 34.dp arc
                        // buttons sit on a circle as wide as the center button.
                        centerItem {
                            RoundButton(
                                modifier = Modifier
                                    .size(64.dp),
                                text = "Vgs",
                                onClick = {},
                            )
                        }
                        arcItems(itemIndexes) { index ->
                            RoundButton(
                                modifier = Modifier
                                    .size(34.dp),
                                contentPadding = PaddingValues(2.dp),
                                text = index.toString(),
                                onClick = {},
                            )
                        }
                    }
                }
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .background(Color(0x77000000))
                        .padding(horizontal = 0.dp, vertical = 8.dp)
                )
            }
        }
    }
}

/**
 * Standalone 30.dp numbered button on the theme's surface color with white text. No click handler
 * is passed here.
 */
@Composable
fun FavoriteActionButtonPreview(index: Int) {
    RoundButton(
        modifier = Modifier
            .size(30.dp),
        contentPadding = PaddingValues(2.dp),
        text = "$index",
        background = LocalAppTheme.current.colors.material.surface,
        color = Color.White
    )
}

/**
 * Small 18.dp close button with a red X at 8.sp on the theme's primary color; its click handler
 * does nothing.
 */
@Composable
fun CloseButtonPreview() {
    RoundButton(
        modifier = Modifier
            .size(18.dp),
        contentPadding = PaddingValues(2.dp),
        text = "X",
        background = LocalAppTheme.current.colors.material.primary,
        color = Color.Red,
        onClick = {},
        textSize = 8.sp
    )
}
