/*
 * Shows a horizontally swipeable set of image files, where each page loads its file asynchronously
 * and can be zoomed by pinching or double tapping, plus a page indicator whose selected dot
 * stretches. MediaPagerView passes the shared PagerState into every ZoomableImage, so a zoomed
 * page can take the pager's scroll lock with PreventUserInput and keep the user from swiping
 * pages. Each page keeps its own scale and offsets in remembered state: the pointer handler writes
 * them and a graphics layer reads them when drawing. WormPageIndicator works on its own from a
 * page count and a current page index supplied by the caller.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.galnodex.component.theme.AppTheme
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview

import java.io.File

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

@Composable
fun MediaPagerView(
    modifier: Modifier,
    mediaList: List<File>,
    pagerState: PagerState,
) {
    HorizontalPager(
        state = pagerState,
        pageSpacing = 0.dp,
        modifier = modifier
    ) {
        // The page index is used directly on mediaList, so the pager's page count must not exceed
        // mediaList.size or this throws IndexOutOfBoundsException.
        ZoomableImage(
            file = mediaList[it],
            state = pagerState
        )
    }
}

// While value is false the scroll lock is held until cancelled, so the user can't swipe the pager.
private suspend fun PagerState.setScrolling(
    value: Boolean
) {
    // A new scroll call cancels a running one of equal or lower priority, so a call with true ends
    // a lock still held by an earlier call with false.
    scroll(
        scrollPriority = MutatePriority.PreventUserInput,
        block = {
            when (value) {
                true -> Unit
                false -> awaitCancellation()
            }
        }
    )
}

@Composable
private fun ZoomableImage(
    modifier: Modifier = Modifier,
    file: File,
    maxScale: Float = 3f,
    minScale: Float = 1f,
    contentScale: ContentScale = ContentScale.Fit,
    state: PagerState
) {
    // Scale and both offsets are remembered per page and always reset together, to 1f, on a double
    // tap or when a pinch drops back to minimum zoom.
    var scale by remember { mutableFloatStateOf(1f) }
    var offsetX by remember { mutableFloatStateOf(1f) }
    var offsetY by remember { mutableFloatStateOf(1f) }

    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = modifier
            .fillMaxSize()
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onDoubleClick = remember(maxScale) {
                    {
                        // Double tap toggles zoom: a zoomed page resets, while an unzoomed page
                        // jumps straight to maxScale (1f to 3f with defaults) and keeps its
                        // offsets.
                        if (scale > 1f) {
                            scale = 1f
                            offsetX = 1f
                            offsetY = 1f
                        } else {
                            scale = maxScale
                        }
                    }
                },
                onClick = {},
            )
            .pointerInput(Unit) {
                awaitEachGesture {
                    awaitFirstDown()
                    do {
                        val event = awaitPointerEvent()
                        // The zoom factor is applied to the current scale and clamped. Example
                        // with defaults: scale 2 times factor 2 gives 4, clamped to 3; scale 1.2
                        // times factor 0.5 gives 0.6, clamped to 1, which then takes the reset
                        // branch below.
                        scale = max(minScale, min(maxScale, scale * event.calculateZoom()))
                        // When zoomed in, pan the image instead of leaving the gesture to the pager
                        if (scale > 1) {
                            // Both launches run in coroutineScope rather than in the pointer
                            // handler, so the gesture loop never waits for the pager lock to be
                            // taken or released.
                            coroutineScope.launch { state.setScrolling(value = false) }
                            val offset = event.calculatePan()
                            offsetX += offset.x
                            offsetY += offset.y
                            coroutineScope.launch { state.setScrolling(value = true) }
                        } else {
                            scale = 1f
                            offsetX = 1f
                            offsetY = 1f
                        }
                    } while (event.changes.any { it.pressed })
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // Scale and offsets are read inside the layer block, so changing them only redraws the
        // layer and does not recompose the Image. The block is rebuilt only when minScale or
        // maxScale changes.
        val graphicsLayer: GraphicsLayerScope.() -> Unit = remember(minScale, maxScale) {
            {
                // Pinching and double tap keep the stored scale within minScale..maxScale; clamping
                // here keeps the drawn size there as well.
                scaleX = max(minScale, min(maxScale, scale))
                scaleY = max(minScale, min(maxScale, scale))
                translationX = offsetX
                translationY = offsetY
            }
        }

        // The painter loads the file through Coil, and contentScale fits it inside the full-size
        // Box before the layer scales and translates it.
        Image(
            modifier = Modifier
                .align(Alignment.Center)
                .graphicsLayer(graphicsLayer),
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(file)
                    .build()
            ),
            contentScale = contentScale,
            contentDescription = null
        )
    }
}

@Composable
fun WormPageIndicator(
    modifier: Modifier = Modifier,
    totalPages: Int,
    currentPage: Int,
    indicatorSize: Dp = 8.dp,
    selectedColor: Color = AppTheme.colors.material.primary,
    hintColor: Color = AppTheme.colors.material.secondary,
    spacing: Dp = indicatorSize,
    selectedMultiplier: Int = 2,
) {
    // Room for one stretched dot, the other dots and the gaps between them. Example: 5 pages, 8dp
    // dots, multiplier 2, spacing 8dp gives (4 + 2) × 8 = 48dp plus 4 × 8 = 32dp, so 80dp.
    val width =
        ((totalPages - 1 + selectedMultiplier) * indicatorSize) + ((spacing) * ((totalPages - 1)))
    Row(
        modifier = modifier.requiredWidth(width),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        repeat(totalPages) {
            val selected = it == currentPage
            val size = 1 * indicatorSize
            // Only the width animates when currentPage changes. The Row width stays fixed, so
            // SpaceBetween lets the gaps absorb the difference while the animation runs.
            val width by animateDpAsState(
                targetValue = when (selected) {
                    true -> selectedMultiplier * indicatorSize
                    false -> indicatorSize
                },
                label = "",
            )
            val color = when (selected) {
                true -> selectedColor
                false -> hintColor
            }
            // A corner radius of half the height gives rounded ends, so a dot whose width equals
            // its height is drawn as a circle.
            Canvas(
                modifier = Modifier.size(width = width, height = size),
                onDraw = {
                    drawRoundRect(
                        color = color,
                        size = Size(width = width.toPx(), height = size.toPx()),
                        cornerRadius = CornerRadius(size.toPx() / 2)
                    )
                },
            )
        }
    }
}

@Composable
@Preview
private fun MediaPagerViewPreview() {
    // The preview renders only the theme wrapper, with no pager or indicator inside.
    AppThemePreview {
    }
}
