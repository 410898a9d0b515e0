/*
 * Creates the media pager action handler once per composition and keeps it across recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerViewModel

@Composable
fun rememberMediaPagerActionHandler(
    viewModel: MediaPagerViewModel,
    navigator: Navigator,
    onRequestBottomSheet: (
        handler: MediaPagerActionHandler,
        event: MediaPagerScreenEvent.BottomSheet
    ) -> Unit,
): MediaPagerActionHandler = remember {
    // remember has no keys, so a later viewModel, navigator or callback passed in is ignored; the
    // first ones stay in use.
    MediaPagerActionHandler(viewModel, navigator, onRequestBottomSheet)
}
