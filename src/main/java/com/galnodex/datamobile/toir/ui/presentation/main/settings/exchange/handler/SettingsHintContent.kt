/*
 * Passes the title and hint straight to the shared HintContent composable; the exchange settings
 * handler uses it as the body of its hint sheet.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import androidx.compose.runtime.Composable

import com.galnodex.component.ui.element.bottomsheet.HintContent

@Composable
internal fun SettingsHintContent(title: String, hint: String) {
    HintContent(title, hint)
}
