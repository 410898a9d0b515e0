package com.galnodex.component.ui.element.layout

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Both values are nullable, so callers must handle a missing position or size.
 */
interface CircularLayoutState {

    /** Позиция центрального блока */
    var centerPosition: IntOffset?

    /** Размер центрального блока */
    var centerSize: IntSize?
}
