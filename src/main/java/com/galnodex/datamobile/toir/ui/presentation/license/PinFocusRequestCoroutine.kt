/*
 * Suspending callback that requests focus through the held focus requester, so callers must run it
 * inside a coroutine.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.ui.focus.FocusRequester

internal class PinFocusRequestCoroutine(
    private val focusRequester: FocusRequester
) : suspend () -> Unit {
    override suspend fun invoke() {
        focusRequester.requestFocus()
    }
}
