/*
 * Keeps one view model event handler per composition; with no remember keys, it keeps the first
 * screenState even if a different one is passed on recomposition.
 */
package com.galnodex.datamobile.toir.ui.presentation.mediaPager.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.ui.presentation.mediaPager.MediaPagerScreenState

/**
 * Remember [MediaPagerViewModelEventHandler] instance.
 *
 * @param screenState [MediaPagerScreenState] instance.
 * @return [MediaPagerViewModelEventHandler] instance.
 */
@Composable
fun rememberMediaPagerViewModelEventHandler(
    screenState: MediaPagerScreenState
) = remember {
    MediaPagerViewModelEventHandler(screenState)
}
