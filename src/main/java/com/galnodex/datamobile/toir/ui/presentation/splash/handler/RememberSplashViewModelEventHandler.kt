/*
 * Builds a SplashViewModelEventHandler from the given screen state and a resources provider, which
 * defaults to the composition-local one, and keeps that same instance across recompositions. The
 * JvmName annotation sets the Java-visible class name for this file's top-level function.
 */
@file:JvmName("SplashViewModelEventHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.splash.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashScreenState

/** Запомнить обработчик событий [SplashViewModel]. */
@Composable
fun rememberSplashViewModelEventHandler(
    screenState: SplashScreenState,
    provider: ResourcesProvider = LocalResources.current
): SplashViewModelEventHandler {
    // Remember has no keys, so if screenState or provider change later, the handler keeps the
    // values it was built with.
    return remember {
        SplashViewModelEventHandler(
            screenState = screenState,
            resourcesProvider = provider
        )
    }
}
