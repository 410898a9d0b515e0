@file:JvmName("RootMainScreenBottomSheetHandlerKt")

package com.galnodex.datamobile.toir.ui.presentation.main.root.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.localResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Создать обработчик событий для bottom sheet.
 *
 * @param bottomSheetState Состояние bottom sheet.
 * @param coroutineScope Область видимости.
 * @param provider Менеджер ресурсов.
 */
@Composable
fun rememberRootMainScreenBottomSheetHandler(
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    provider: ResourcesProvider = localResources.current
): RootMainScreenBottomSheetHandler {
    // remember has no keys, so the handler is built once per composition. Later changes to
    // bottomSheetState, coroutineScope or provider are ignored and the first values stay.
    return remember {
        RootMainScreenBottomSheetHandler(
            bottomSheetState = bottomSheetState,
            coroutineScope = coroutineScope,
            resourcesProvider = provider
        )
    }
}
