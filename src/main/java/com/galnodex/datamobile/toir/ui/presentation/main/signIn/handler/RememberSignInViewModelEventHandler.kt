/*
 * Builds a SignInViewModelEventHandler for the given screen state and keeps it across
 * recompositions. By default it takes the activity event bus from the composition local.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreenState

@Composable
fun rememberSignInViewModelEventHandler(
    screenState: SignInScreenState,
    bus: ActivityEventBus = LocalActivityEventBus.current
): SignInViewModelEventHandler {
    // remember has no keys, so the handler keeps the screenState and bus from its first
    // composition even if later calls pass different ones.
    return remember {
        SignInViewModelEventHandler(screenState, bus)
    }
}
