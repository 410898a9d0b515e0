/*
 * Applies view model events to the media pager screen state or forwards them through callbacks.
 * Loaded and Loading events change the state directly. A failure becomes a notification event and
 * a NoPhotos event becomes a back-navigation action, letting the caller decide how to run them.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager.handler

import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerScreenAction
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerScreenState
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerViewModel

/**
 * Media pager view model event handler.
 *
 * @property screenState [MediaPagerScreenState] instance.
 */
class MediaPagerViewModelEventHandler(
    private val screenState: MediaPagerScreenState
) {
    /**
     * Handles view model [event].
     *
     * @param event [MediaPagerViewModel.Event] instance.
     * @param onScreenAction [MediaPagerScreenAction] callback.
     * @param onNotificationEvent [MediaPagerScreenEvent.Notification] callback.
     */
    suspend fun handle(
        event: MediaPagerViewModel.Event,
        onScreenAction: suspend (action: MediaPagerScreenAction) -> Unit,
        onNotificationEvent: suspend (event: MediaPagerScreenEvent.Notification) -> Unit
    ) {
        when (event) {
            is MediaPagerViewModel.Event.Loaded -> {
                // The list is updated before switching to usual content, so the usual content is
                // shown with the new list already in place.
                screenState.updateMediaList(event.mediaList)
                screenState.setUsualContentState()
            }

            is MediaPagerViewModel.Event.Loading -> screenState.setLoadingContentState()
            is MediaPagerViewModel.Event.Failed -> onNotificationEvent(
                MediaPagerScreenEvent.Notification.Failed(
                    event.failure
                )
            )

            // A delete resets the selected page rather than loading the list here; any new list
            // comes only through Loaded.
            MediaPagerViewModel.Event.MediaDeleted -> screenState.resetSelectedPage()
            is MediaPagerViewModel.Event.NoPhotos -> onScreenAction(MediaPagerScreenAction.NavigateBack)
        }
    }
}
