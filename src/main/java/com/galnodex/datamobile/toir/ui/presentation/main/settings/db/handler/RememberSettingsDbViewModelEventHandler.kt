@file:JvmName("SettingsDbViewModelEventHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.settings.db.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galnodex.datamobile.toir.ui.presentation.main.settings.db.SettingsDbScreenState

/**
 * Функция для создания [SettingsDbViewModelEventHandler] c "запоминанием".
 *
 * Используется в [SettingsDbScreen] для хранения обработчика событий [SettingsDbViewModel].
 */
@Composable
fun rememberSettingsDbViewModelEventHandler(
    screenState: SettingsDbScreenState,
): SettingsDbViewModelEventHandler = remember { SettingsDbViewModelEventHandler(screenState) }
