/*
 * Key handler that hands each key press to listenKeyEvent, together with the sheet key config, the
 * buttons and the commit, dismiss and neutral callbacks. It builds a back-press action from the
 * dispatcher as the close request and returns listenKeyEvent's Boolean unchanged.
 */
package com.galnodex.component.ui.element.bottomsheet

import android.view.KeyEvent
import androidx.activity.OnBackPressedDispatcher

internal class ListenKeyNavigationKeyHandler(
    private val config: BottomSheetKeyConfig,
    private val buttons: BottomSheetButtons,
    private val onRequestCommit: () -> Unit,
    private val onRequestDismiss: () -> Unit,
    private val onRequestNeutral: () -> Unit,
    private val backDispatcher: OnBackPressedDispatcher?
) : (Int, KeyEvent) -> Boolean {

    override fun invoke(keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Only the key code is forwarded, and the KeyEvent itself goes unused; a new back action
        // is created for each key press.
        return listenKeyEvent(
            pressedKeyCode = keyCode,
            config = config,
            buttons = buttons,
            onRequestCommit = onRequestCommit,
            onRequestDismiss = onRequestDismiss,
            onRequestNeutral = onRequestNeutral,
            onRequestClose = ListenKeyNavigationBackAction(
                backDispatcher = backDispatcher
            )
        )
    }
}
