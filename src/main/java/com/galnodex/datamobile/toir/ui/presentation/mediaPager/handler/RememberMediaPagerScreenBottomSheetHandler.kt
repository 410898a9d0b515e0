package com.galnodex.datamobile.toir.ui.presentation.mediaPager.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Remember the [MediaPagerScreenBottomSheetHandler] instance.
 *
 * @param resourcesProvider [ResourcesProvider] instance.
 * @param bottomSheetState [AppBottomSheetState] instance.
 * @param coroutineScope [CoroutineScope] instance.
 * @return [MediaPagerScreenBottomSheetHandler] instance.
 */
@Composable
fun rememberMediaPagerScreenBottomSheetHandler(
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
): MediaPagerScreenBottomSheetHandler = remember {
    // The handler is built once per composition. Because remember has no keys, a later
    // resourcesProvider, bottomSheetState or coroutineScope is not picked up, and the first ones
    // stay in use.
    MediaPagerScreenBottomSheetHandler(resourcesProvider, bottomSheetState, coroutineScope)
}
