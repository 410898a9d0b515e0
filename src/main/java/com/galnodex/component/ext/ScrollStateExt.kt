/*
 * Maps a Compose scrollable state to a ScrollDescription wrapper chosen by its runtime type.
 */
package com.galnodex.component.ext

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import com.galnodex.component.ui.element.LazyGridDescription
import com.galnodex.component.ui.element.LazyScrollDescription
import com.galnodex.component.ui.element.ScrollDescription
import com.galnodex.component.ui.element.UsualScrollDescription

/**
 * Описание скроллящегося элемента
 *
 */
val ScrollableState.description: ScrollDescription?
    get() {
        // List, grid and plain scroll states each get their own wrapper around the state; any
        // other ScrollableState gives null, which callers must handle.
        return when (this) {
            is LazyListState -> LazyScrollDescription(this)
            is LazyGridState -> LazyGridDescription(this)
            is ScrollState -> UsualScrollDescription(this)
            else -> null
        }
    }
