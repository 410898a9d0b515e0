/*
 * Holds the center block's size and position as Compose state, both null until set, so composables
 * reading them see updates.
 */
package com.galnodex.component.ui.element.layout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class CircularLayoutStateImpl: CircularLayoutState {
    override var centerSize: IntSize? by mutableStateOf(null)
    override var centerPosition: IntOffset? by mutableStateOf(null)
}
