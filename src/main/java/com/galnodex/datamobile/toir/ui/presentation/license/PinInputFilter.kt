/*
 * Rewrites the PIN state from raw text input by dropping every non-digit and keeping at most four
 * digits, so "1a2-345" becomes "1234".
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.runtime.MutableState

// ── 4-digit filter ────────────────────────────────────────────────────────────

internal class PinInputFilter(
    private val pinState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        pinState.value = value.replace("\\D".toRegex(), "").take(4)
    }
}
