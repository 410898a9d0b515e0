/*
 * Stable contract for a composable slot; implementers emit UI from Content().
 */
package com.galnodex.component.ui.element.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable

@Immutable
interface TextFieldSideContent {
    @Composable
    fun Content()
}
