package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

/**
 * Bottom sheet button data
 * @param id - need for search button in the bottom sheet (positive/negative/neutral)
 * @param isEnabled - button enabled state
 * @param keyCodes - key codes bound to the button
 * @param content - composable content receiving a modifier and an onClick action
 */
data class BottomSheetButtonData(
    val id: String? = null,
    val isEnabled: MutableState<Boolean> = mutableStateOf(true),
    val keyCodes: List<Int>? = null,
    val content: @Composable (Modifier, () -> Unit) -> Unit,
) {
    /**
     * These checks compare id with the same literals that BottomSheetButtons uses, so a button
     * with a null or other id matches none of them.
     */
    fun isPositive(): Boolean = id == POSITIVE_BUTTON_ID
    fun isNegative(): Boolean = id == NEGATIVE_BUTTON_ID
    fun isNeutral(): Boolean = id == NEUTRAL_BUTTON_ID
}
