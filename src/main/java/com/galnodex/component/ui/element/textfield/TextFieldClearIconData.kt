/*
 * Bundles a mutable state, its default value, a click callback and an emptiness-check function.
 */
package com.galnodex.component.ui.element.textfield

import androidx.compose.runtime.MutableState

interface TextFieldClearIconData<T> {
    val textState: MutableState<T>
    val onClick: () -> Unit
    fun isEmpty(): (T) -> Boolean
    val defaultValue: T
}
