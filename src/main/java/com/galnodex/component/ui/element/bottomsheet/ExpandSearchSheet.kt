/*
 * Callback that sets the shared expanded flag to true; it never sets it back to false.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState

class ExpandSearchSheet(private val isExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isExpanded.value = true
    }
}
