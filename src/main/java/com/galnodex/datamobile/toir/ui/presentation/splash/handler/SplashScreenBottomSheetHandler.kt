/*
 * Turns Splash BottomSheet events into sheet content shown through AppBottomSheetState, and takes
 * every title and label from resourcesProvider. handle picks one of two private builders by event
 * type, and each builder suspends in bottomSheetState.show until show returns. Both sheets are not
 * cancelable, so their commit button is the way forward. That button sends a SplashScreenAction
 * through the SplashActionHandler given to handle. coroutineScope is kept for work started from
 * the button callback after handle has finished. bottomSheetState is exposed as a public property.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.galnodex.datamobile.toir.ui.presentation.splash.handler

import androidx.compose.runtime.mutableStateOf
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashScreenAction
import com.galnodex.datamobile.toir.ui.presentation.splash.SplashScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.splash.stringValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Обработчик событий экрана Splash, связанных с BottomSheet.
 */
internal class SplashScreenBottomSheetHandler(
    private val resourcesProvider: ResourcesProvider,
    val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
) {

    /**
     * Обработка события связанного с BottomSheet.
     *
     * @param event событие BottomSheet.
     * @param actionHandler обработчик действий экрана [SplashScreenAction].
     */
    suspend fun handle(
        event: SplashScreenEvent.BottomSheet,
        actionHandler: SplashActionHandler
    ) {
        // Each subtype maps to exactly one builder. The request variant receives the whole event
        // because it needs the deniedPermissions list.
        when (event) {
            SplashScreenEvent.BottomSheet.ShowNoNecessaryPermissionsBottomSheet -> showNoNecessaryPermissionsBottomSheet(
                actionHandler
            )

            is SplashScreenEvent.BottomSheet.ShowRequestPermissionsBottomSheet -> showRequestPermissionsBottomSheet(
                event,
                actionHandler
            )
        }
    }

    /**
     * Used when the required permissions are missing. Its only action opens the app settings.
     */
    private suspend fun showNoNecessaryPermissionsBottomSheet(actionHandler: SplashActionHandler) {
        // With isCancelable false, the user cannot dismiss the sheet. onCommit goes straight to
        // OpenAppSettings, and this builder calls no hide itself.
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_no_necessary_permissions_title),
                text = resourcesProvider.getString(R.string.dialog_no_necessary_permissions_message),
                isCancelable = false,
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_open_settings)
                ),
                onCommit = { actionHandler.handle(SplashScreenAction.OpenAppSettings) },
            )
        )
    }

    /**
     * Lists the permissions that were denied and lets the user request them again.
     */
    private suspend fun showRequestPermissionsBottomSheet(
        event: SplashScreenEvent.BottomSheet.ShowRequestPermissionsBottomSheet,
        actionHandler: SplashActionHandler
    ) {
        // dataState starts at SUCCESS because the values already come with the event, and nothing
        // starts with a selection. Search is off. Each item's label comes from stringValue, and
        // orEmpty turns a null label into an empty string.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                dataState = mutableStateOf(BottomSheetData(state = BottomSheetDataState.SUCCESS)),
                selectedValueState = mutableStateOf(null),
                isHasSearch = false,
                title = resourcesProvider.getString(R.string.title_runtime_permissions),
                values = event.deniedPermissions,
                textItem = { _, data -> data.stringValue(resourcesProvider).orEmpty() },
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_request_runtime_permissions)
                ),
                onCommit = { _ ->
                    coroutineScope.launch {
                        // onCommit launches a coroutine in coroutineScope to run the suspending
                        // hide. The permission request is dispatched only after hide returns.
                        bottomSheetState.hide()
                        // запрос разрешений:
                        actionHandler.handle(SplashScreenAction.LaunchMultiplePermissionRequest)
                    }
                },
                isCancelable = false,
            )
        )
    }
}
