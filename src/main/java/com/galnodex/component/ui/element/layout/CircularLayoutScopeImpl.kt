/*
 * Collects what a circular layout's builder block declares: artItems stores the item count and
 * per-index content, centerItem stores the center content, and anglesRule starts as the default
 * positions object.
 */
package com.galnodex.component.ui.element.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class CircularLayoutScopeImpl: CircularLayoutScope {

    var centerContent: @Composable (CircularLayoutScope.() -> Unit)? = null
    var itemContent: @Composable (CircularLayoutScope.(Int) -> Unit)? = null
    /**
     * Only count is Compose state, so its reads are observed; the two content lambdas are plain
     * fields.
     */
    var count: Int by mutableStateOf(0)

    var anglesRule: DefaultCircleLayoutItemPositionsRule = DefaultCircleLayoutItemPositionsRule

    /**
     * Each call replaces the earlier count and content rather than adding to them.
     */
    override fun artItems(count: Int, itemContent: @Composable CircularLayoutScope.(Int) -> Unit) {
        this.count = count
        this.itemContent = itemContent
    }

    override fun centerItem(centerContent: @Composable CircularLayoutScope.() -> Unit) {
        this.centerContent = centerContent
    }
}
