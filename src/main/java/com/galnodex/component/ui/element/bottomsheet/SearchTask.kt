/*
 * Timer task that, when it fires, writes its stored value into the search state if there is one.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.MutableState
import java.util.TimerTask

class SearchTask(
    private val searchValueState: MutableState<String?>?,
    private val value: String?,
) : TimerTask() {
    override fun run() {
        searchValueState?.value = value
    }
}
