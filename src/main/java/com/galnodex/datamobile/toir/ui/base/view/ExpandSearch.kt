/*
 * A function object that expands the given search state by setting isExpanded to true.
 */
package com.galnodex.datamobile.toir.ui.base.view

import com.galnodex.datamobile.toir.ui.base.AppToolbarState

private class ExpandSearch(
    private val searchState: AppToolbarState.Search
) : () -> Unit {
    override fun invoke() {
        searchState.isExpanded.value = true
    }
}
