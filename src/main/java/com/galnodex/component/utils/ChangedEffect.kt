/*
 * Runs block with each new value of the state, but not with the value it held when the effect
 * started.
 */
package com.galnodex.component.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

@Composable
fun <T> ChangedEffect(value: MutableState<T>, block: suspend CoroutineScope.(value: T) -> Unit) {
    // Keyed on the state object, so passing a different state instance restarts the collection.
    LaunchedEffect(key1 = value) {
        var innerValue = value.value
        snapshotFlow { value.value }.collect { newValue ->
            if (innerValue != newValue) {
                block.invoke(this, newValue)
                innerValue = newValue
            }
        }
    }
}
