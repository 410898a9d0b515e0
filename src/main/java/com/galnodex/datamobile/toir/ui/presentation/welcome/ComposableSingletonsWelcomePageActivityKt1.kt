package com.galnodex.datamobile.toir.ui.presentation.welcome

import androidx.compose.runtime.Composable

internal object ComposableSingletonsWelcomePageActivityKt1 {
    @Composable
    fun Content() {
        // Shows WelcomeScreen with its default arguments and no theme wrapper.
        WelcomeScreen()
    }
}
