/*
 * Common view of scroll edges and state shared by plain and lazy scrolling; the direction can only
 * be read inside composition.
 */
package com.galnodex.component.ui.element

import androidx.compose.runtime.Composable

interface ScrollDescription {
    val type: ScrollType
    val isScrollInProgress: Boolean
    val isScrollStateOnTop: Boolean
    val isScrollStateOnBottom: Boolean
    val isFirstItemVisible: Boolean
    val isLastItemVisible: Boolean
    val isEmpty: Boolean

    val scrollDirection: ScrollDirection?
        @Composable get
}
