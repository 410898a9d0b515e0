/*
 * Creates a SplashActionHandler on the first composition and keeps it across recompositions, so
 * every action from the Splash screen goes through that same instance.
 */
@file:JvmName("SplashActionHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.splash.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashViewModel

/**
 * The remember call has no keys, so arguments passed on later recompositions are ignored. The
 * handler keeps the viewModel, component and callback from the first call.
 */
@Composable
internal fun rememberSplashActionHandler(
    viewModel: SplashViewModel,
    component: SplashScreenComponent,
    onRequestBottomSheet: (SplashActionHandler, SplashScreenEvent.BottomSheet) -> Unit,
): SplashActionHandler = remember {
    SplashActionHandler(viewModel, component, onRequestBottomSheet)
}
