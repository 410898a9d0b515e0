/*
 * Pairs button data with a click handler; each getter re-reads data on every access instead of
 * caching a value.
 */
package com.galnodex.component.ui.element.bottomsheet

data class BottomSheetButton(
    val data: BottomSheetButtonData,
    val onClick: () -> Unit
) {
    val isEnabled: Boolean get() = data.isEnabled.value
    val isPositive: Boolean get() = data.isPositive()
    val isNegative: Boolean get() = data.isNegative()
    val isNeutral: Boolean get() = data.isNeutral()
}
