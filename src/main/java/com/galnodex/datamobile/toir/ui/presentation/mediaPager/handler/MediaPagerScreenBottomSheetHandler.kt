/*
 * Turns media pager bottom sheet events into sheet content. handle dispatches each event, and
 * showScreenMenu shows a toolbar menu with a single delete entry. That entry's click runs in the
 * held coroutine scope, hiding the sheet and then sending the delete action to the handler passed
 * in with the event.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager.handler

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.text.ToolbarMenuItemText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerScreenAction
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerScreenEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Class for handling media pager screen bottom sheet event.
 *
 * @property resourcesProvider [ResourcesProvider] instance.
 * @property bottomSheetState [AppBottomSheetState] instance.
 * @property coroutineScope [CoroutineScope] instance.
 */
class MediaPagerScreenBottomSheetHandler(
    private val resourcesProvider: ResourcesProvider,
    internal val bottomSheetState: AppBottomSheetState,
    internal val coroutineScope: CoroutineScope,
) {
    /**
     * Handle bottom sheet [event].
     *
     * @param event [MediaPagerScreenEvent.BottomSheet] event.
     * @param actionHandler [MediaPagerActionHandler] instance.
     */
    suspend fun handle(event: MediaPagerScreenEvent.BottomSheet, actionHandler: MediaPagerActionHandler) {
        when (event) {
            is MediaPagerScreenEvent.BottomSheet.ShowScreenMenu -> showScreenMenu(actionHandler, event.position)
        }
    }

    /**
     * The position is captured in the click lambda, so the delete applies to the page that was
     * current when the menu opened, not when the entry is tapped.
     */
    private suspend fun showScreenMenu(actionHandler: MediaPagerActionHandler, position: Int) {
        bottomSheetState.show(
            AppBottomSheetState.Content.ToolbarMore(resourcesProvider.getString(R.string.dialog_additional_actions_title)) {
                ToolbarMenuItemText(
                    text = resourcesProvider.getString(R.string.action_delete),
                    onClick = {
                        coroutineScope.launch {
                            // Runs before the delete in the same launched coroutine, so the sheet
                            // is closed before the delete action is sent.
                            bottomSheetState.hide()
                            actionHandler.handle(MediaPagerScreenAction.DeleteMedia(position))
                        }
                    }
                )
            }
        )
    }
}
