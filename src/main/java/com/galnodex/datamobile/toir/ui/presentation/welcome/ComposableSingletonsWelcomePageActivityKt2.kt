package com.galnodex.datamobile.toir.ui.presentation.welcome

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.DmToirTheme

internal object ComposableSingletonsWelcomePageActivityKt2 {
    @Composable
    fun Content() {
        DmToirTheme {
            // Wraps lambda1 in DmToirTheme so the same screen gets the app theme.
            ComposableSingletonsWelcomePageActivityKt.lambda1.invoke()
        }
    }
}
