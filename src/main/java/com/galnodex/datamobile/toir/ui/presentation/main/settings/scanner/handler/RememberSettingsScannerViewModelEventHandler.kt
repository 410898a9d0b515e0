/*
 * Composable factory that builds a SettingsScannerViewModelEventHandler once per composition and
 * keeps it across recompositions, bound to the given screen state.
 */
@file:JvmName("SettingsScannerViewModelEventHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.ui.presentation.main.settings.scanner.SettingsScannerScreenState

/**
 * Composable-функция для создания обработчика событий SettingsScannerViewModel.
 * Возвращает запомненный экземпляр [SettingsScannerViewModelEventHandler]
 */
@Composable
fun rememberSettingsScannerViewModelEventHandler(
    screenState: SettingsScannerScreenState,
): SettingsScannerViewModelEventHandler = remember {
    // Runs only on first composition: remember has no keys, so a different screenState passed
    // later keeps the earlier handler.
    SettingsScannerViewModelEventHandler(screenState)
}
