package com.galnodex.component.ext

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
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
        // A press sets the state to true, and a release or cancel of the press sets it back to
        // false.
        this@collectIsPressedState.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> isPressed.value = true
                is PressInteraction.Release, is PressInteraction.Cancel -> isPressed.value = false
            }
        }
    }
    return isPressed
}
