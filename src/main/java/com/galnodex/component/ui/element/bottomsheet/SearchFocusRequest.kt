/*
 * Suspending wrapper that asks the given requester to take focus.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.ui.focus.FocusRequester

suspend fun requestSearchFocus(searchFrq: FocusRequester) {
    searchFrq.requestFocus()
}
