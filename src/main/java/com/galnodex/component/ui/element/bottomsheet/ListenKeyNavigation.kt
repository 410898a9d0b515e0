package com.galnodex.component.ui.element.bottomsheet

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import com.galnodex.component.theme.LocalKeyEventBus

// This part covers listening for hardware key presses while a bottom sheet is shown,
// routing each key to the sheet's buttons or to the request callbacks.

/**
 * Каскадирование ключевых событий.
 * Сначала проверяется список кнопок по keyCode. Если клавиша не принадлежит ни одной кнопке, она отправляется в специализированный callback по его списку ключей.
 * Если никакой callback не сработал - событие игнорируется.
 */
@Composable
internal fun ListenKeyNavigation(
    config: BottomSheetKeyConfig,
    buttons: BottomSheetButtons,
    onCommit: () -> Unit?,
    onDismiss: () -> Unit?,
    onNeutral: () -> Unit?,
) {
    val bus = LocalKeyEventBus.current
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val currentConfig by rememberUpdatedState(config)
    val currentButtons by rememberUpdatedState(buttons)
    val currentOnCommit by rememberUpdatedState(onCommit)
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    val currentOnNeutral by rememberUpdatedState(onNeutral)

    // Keyed on Unit, so the listener is registered once; it reads the latest config, buttons and
    // callbacks passed by recompositions.
    DisposableEffect(Unit) {
        bus.listenKeyDown { keyCode, _ ->
            listenKeyEvent(
                pressedKeyCode = keyCode,
                config = currentConfig,
                buttons = currentButtons,
                onRequestCommit = currentOnCommit,
                onRequestDismiss = currentOnDismiss,
                onRequestNeutral = currentOnNeutral,
                onRequestClose = { backDispatcher?.onBackPressed() },
            )
        }
        onDispose {
            bus.cancelListenKeyDown()
        }
    }
}

/**
 * Returns true when the key was consumed, false when nothing handled it.
 */
internal fun listenKeyEvent(
    pressedKeyCode: Int,
    config: BottomSheetKeyConfig,
    buttons: BottomSheetButtons,
    onRequestCommit: () -> Unit?,
    onRequestDismiss: () -> Unit?,
    onRequestNeutral: () -> Unit?,
    onRequestClose: () -> Unit?,
) : Boolean {
    val button = buttons.getByKeyCode(pressedKeyCode)
    when {
        // Проверка по кнопкам
        button != null -> {
            // A disabled button still owns its keyCode: the key is dropped here and never reaches
            // the config key lists.
            if (!button.isEnabled) return false
            button.onClick()
        }
        // Проверка по кастомным ключам
        config.commitKeyCodes?.contains(pressedKeyCode) == true && buttons.isPositiveEnabled() -> {
            onRequestCommit()
        }
        config.dismissKeyCodes?.contains(pressedKeyCode) == true && buttons.isNegativeEnabled() -> {
            onRequestDismiss()
        }
        config.neutralKeyCodes?.contains(pressedKeyCode) == true && buttons.isNeutralEnabled() -> {
            onRequestNeutral()
        }
        // Close keys ignore button state; with no back dispatcher nothing happens, yet the key
        // still counts as consumed.
        config.closeKeyCodes?.contains(pressedKeyCode) == true -> {
            onRequestClose()
        }
        // Других нет
        else -> return false
    }
    // Событие успешно использовали
    return true
}
