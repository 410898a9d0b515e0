/*
 * Tracks a vertical swipe-to-dismiss position with Material's experimental SwipeableState, which
 * is why the whole file opts in.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.galnodex.component.ui.element.swipe

import androidx.compose.material.SwipeableState

/**
 * The default confirmStateChange accepts every change, so no target value is vetoed unless the
 * caller passes a check.
 */
class VerticalDismissState(
    initialValue: VerticalDismissValue,
    confirmStateChange: (VerticalDismissValue) -> Boolean = { true }
) : SwipeableState<VerticalDismissValue>(
    initialValue = initialValue,
    confirmStateChange = confirmStateChange
)
