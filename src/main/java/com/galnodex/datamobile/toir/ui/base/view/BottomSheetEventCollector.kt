/*
 * Passes each non-null bottom sheet screen event from the flow to the shared
 * ContentBottomSheetState and ignores null emissions.
 */
package com.galnodex.datamobile.toir.ui.base.view

import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState

import kotlinx.coroutines.flow.FlowCollector

internal class BottomSheetEventCollector(
    private val contentBottomSheetState: ContentBottomSheetState
) : FlowCollector<AppBottomSheetState.ScreenData?> {

    override suspend fun emit(params: AppBottomSheetState.ScreenData?) {
        try {
            params?.let { contentBottomSheetState.handleEvent(it) }
        } catch (e: Exception) {
            // Exceptions from handleEvent are printed and swallowed, so the upstream flow keeps
            // being collected.
            e.printStackTrace()
        }
    }
}
