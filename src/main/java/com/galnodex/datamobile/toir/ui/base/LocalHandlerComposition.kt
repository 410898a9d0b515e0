package com.galnodex.datamobile.toir.ui.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue

/**
 * Вызов CompositionLocalProvider c указанием имени Handler
 *
 * @param value обработчик действий
 * @param content контент
 *
 * Пример простого использования
 * ```
 *  ActionHandlerScreen(LocalUserIntentHandler provides viewModel) {
 *      ...Наполнение
 *  }
 * ```
 *
 */
@Composable
fun <T : ScreenActionHandler<*>> ActionHandlerScreen(
    value: ProvidedValue<T>,
    content: @Composable ()-> Unit,
) {
    // Only content sees this handler; composables outside the call read the local's default or an
    // outer provider.
    return CompositionLocalProvider(
        value,
        content = content
    )
}
