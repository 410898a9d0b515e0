/*
 * Timer task that, when run, writes the captured text into the search state's value, skipping the
 * write when either is null.
 */
package com.galnodex.datamobile.toir.ui.base.view

import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import java.util.TimerTask

class SearchTimerTask(
    private val searchState: AppToolbarState.Search?,
    private val text: String
) : TimerTask() {

    override fun run() {
        searchState?.searchValue?.value = text
    }
}
