/*
 * Reports whether the software keyboard takes up space at the bottom of the window.
 */
package com.galnodex.component.ext

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity

val WindowInsets.Companion.isImeVisible: Boolean
    @Composable
    get() {
        val density = LocalDensity.current
        val ime = WindowInsets.ime
        // This is true while the IME bottom inset is above zero pixels, for example while the
        // keyboard is shown.
        return remember { derivedStateOf { ime.getBottom(density) > 0 } }.value
    }
