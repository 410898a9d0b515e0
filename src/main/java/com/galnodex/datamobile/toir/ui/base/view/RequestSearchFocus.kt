/*
 * A suspending helper that requests focus through the given FocusRequester, called on a coroutine
 * scope.
 */
package com.galnodex.datamobile.toir.ui.base.view

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.requestSearchFocus(focusRequester: FocusRequester) =
    focusRequester.requestFocus()
