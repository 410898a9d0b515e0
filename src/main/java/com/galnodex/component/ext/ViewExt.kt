package com.galnodex.component.ext

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun InteractionSource.collectIsPressedState(): MutableState<Boolean> {
    val isPressed =  remember {
        mutableStateOf(false)
    }
    // Keyed on the source, so a new source restarts collection and cancels the old one.
    LaunchedEffect(this) {
        // Every interaction of any kind sets the state to true, and nothing here sets it back to
        // false.
        this@collectIsPressedState.interactions.collect { interaction ->
            isPressed.value = true
        }
    }
    return isPressed
}
