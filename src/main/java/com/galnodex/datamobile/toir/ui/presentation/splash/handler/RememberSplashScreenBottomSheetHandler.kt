/*
 * Builds a SplashScreenBottomSheetHandler once and keeps it across recompositions. It is bound to
 * the resources provider, sheet state and coroutine scope given on the first composition.
 */
@file:JvmName("SplashScreenBottomSheetHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.splash.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Конструктор для удобного использования внутри `composable` функций
 * экрана Splash.
 */
@Composable
internal fun rememberSplashScreenBottomSheetHandler(
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
): SplashScreenBottomSheetHandler = remember {
    // Without remember keys, a different sheet state or scope passed on a later recomposition is
    // not picked up. The first instances stay in use for every later sheet.
    SplashScreenBottomSheetHandler(
        resourcesProvider = resourcesProvider,
        bottomSheetState = bottomSheetState,
        coroutineScope = coroutineScope
    )
}
