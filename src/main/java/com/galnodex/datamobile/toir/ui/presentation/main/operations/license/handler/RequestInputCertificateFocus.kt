/*
 * Requests focus for the given requester, and being suspend lets it run from a coroutine.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.ui.focus.FocusRequester

internal suspend fun requestInputCertificateFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
