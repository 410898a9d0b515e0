/*
 * Wraps a plain ScrollState with the same edge checks and direction logic as the lazy version,
 * working on pixel offsets alone. Edge properties are read once when an instance is built.
 * scrollDirection remembers the last offset across recompositions and compares it with the current
 * one in a derived state, always answering UP, DOWN or null.
 */
package com.galnodex.component.ui.element

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import com.galnodex.component.theme.localAppTheme

class UsualScrollDescription(val scrollState: ScrollState) : ScrollDescription {

    override val type = ScrollType.USUAL

    override val isScrollInProgress = scrollState.isScrollInProgress

    override val isScrollStateOnTop = scrollState.value == 0

    override val isScrollStateOnBottom = scrollState.value == scrollState.maxValue

    override val isFirstItemVisible = scrollState.value == 0 || isScrollStateOnTop

    override val isLastItemVisible = scrollState.value == scrollState.maxValue || isScrollStateOnBottom

    /**
     * True when maxValue is 0, meaning there is nothing to scroll.
     */
    override val isEmpty = scrollState.maxValue == 0

    override val scrollDirection: ScrollDirection?
        @Composable
        get() {
            val density = LocalDensity.current
            // Converts the theme's toolbar height to pixels so it can be compared with scroll
            // offsets.
            val toolBarHeight = with(density) { localAppTheme.current.sizes.toolbarHeight.toPx() }

            val previousScrollOffset = remember { mutableStateOf(scrollState.value) }
            return remember(scrollState) {
                derivedStateOf {
                    val scrolledUp: Boolean = previousScrollOffset.value > scrollState.value
                    // Down needs the previous offset to sit below the last toolbar height of the
                    // range: with a maxValue of 1000 and a 56px toolbar, only previous offsets
                    // under 944 count.
                    val scrolledDown: Boolean = previousScrollOffset.value < scrollState.value && previousScrollOffset.value < scrollState.maxValue - toolBarHeight

                    previousScrollOffset.value = scrollState.value

                    when {
                        // Up is ignored while resting at maxValue.
                        scrolledUp && scrollState.value != scrollState.maxValue -> {
                            VerticalScrollDirection.UP
                        }

                        scrolledDown -> {
                            VerticalScrollDirection.DOWN
                        }

                        else -> null
                    }
                }
            }.value
        }
}
