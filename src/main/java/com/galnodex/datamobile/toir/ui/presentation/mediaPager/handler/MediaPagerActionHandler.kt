/*
 * Routes media pager screen actions: refresh and delete go to the view model, back goes to the
 * navigator, and the menu request leaves through a callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager.handler

import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerScreenAction
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerViewModel

class MediaPagerActionHandler(
    private val viewModel: MediaPagerViewModel,
    private val navigator: Navigator,
    private val onRequestBottomSheet: (
        handler: MediaPagerActionHandler,
        event: MediaPagerScreenEvent.BottomSheet
    ) -> Unit,
) : ScreenActionHandler<MediaPagerScreenAction> {
    override fun handle(action: MediaPagerScreenAction) {
        // The menu request passes this handler along with the event, so the bottom sheet built
        // from it can send a chosen DeleteMedia action back through handle with the same page
        // position.
        when (action) {
            is MediaPagerScreenAction.Refresh -> viewModel.refresh()
            is MediaPagerScreenAction.DeleteMedia -> viewModel.deleteMedia(action.position)
            is MediaPagerScreenAction.NavigateBack -> navigator.navigateUp()
            is MediaPagerScreenAction.ShowScreenMenu -> onRequestBottomSheet(
                this,
                MediaPagerScreenEvent.BottomSheet.ShowScreenMenu(action.position)
            )
        }
    }
}
