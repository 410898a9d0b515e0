/*
 * Builds a WelcomeScreenBottomSheetHandler from the welcome screen's state, resources, bottom
 * sheet state, coroutine scope and settings, and keeps that one instance across recompositions.
 */
@file:JvmName("WelcomeScreenBottomSheetHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.welcome.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenState

import kotlinx.coroutines.CoroutineScope

/**
 * Must be called from composition because it relies on remember.
 */
@Composable
fun rememberWelcomeScreenBottomSheetHandler(
    screenState: WelcomeScreenState,
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    settingsManager: SettingsManager
): WelcomeScreenBottomSheetHandler {

    // remember has no keys, so later recompositions keep the first handler and ignore any new
    // arguments.
    return remember {
        WelcomeScreenBottomSheetHandler(
            screenState = screenState,
            resourcesProvider = resourcesProvider,
            bottomSheetState = bottomSheetState,
            coroutineScope = coroutineScope,
            settingsManager = settingsManager
        )
    }

}
