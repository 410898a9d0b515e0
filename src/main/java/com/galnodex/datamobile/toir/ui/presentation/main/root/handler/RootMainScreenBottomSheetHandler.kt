/*
 * Turns bottom-sheet events from the root main screen into sheets shown on the shared
 * AppBottomSheetState. A license warning is passed to showLicenseWarningBottomSheet, and an exit
 * confirmation is built here as Commit content. In both sheets the stay choice only hides the
 * sheet. The exit choice hides it and then sends LogoutUser to the given RootMainActionHandler.
 * Click callbacks are not suspending, so each one launches its work on the injected
 * coroutineScope.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.root.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.localResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButtonContent
import com.galnodex.component.ui.element.bottomsheet.bottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.ui.presentation.license.showLicenseWarningBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.root.RootMainScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.root.RootMainScreenEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Обработчик событий для bottom sheet.
 */
class RootMainScreenBottomSheetHandler(
    val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val resourcesProvider: ResourcesProvider
) {

    /**
     * Обработать событие.
     *
     * @param event Событие.
     * @param actionHandler Обработчик действий.
     */
    suspend fun handle(event: RootMainScreenEvent.BottomSheet, actionHandler: RootMainActionHandler) {
        // The when is exhaustive over the two BottomSheet subtypes shown, so a new subtype must
        // get a branch here.
        when (event) {
            is RootMainScreenEvent.BottomSheet.ShowLicenseWarning ->
                showLicenseWarningBottomSheet(
                    event.cloudState,
                    bottomSheetState = bottomSheetState,
                    onStayClicked = { coroutineScope.launch { bottomSheetState.hide() } },
                    onExitClicked = {
                        coroutineScope.launch {
                            // hide() and the logout run in the same coroutine, so LogoutUser is
                            // sent only after hide() returns.
                            bottomSheetState.hide()
                            actionHandler.handle(RootMainScreenAction.LogoutUser)
                        }
                    }
                )

            is RootMainScreenEvent.BottomSheet.ShowConfirmLogout -> showConfirmExit(actionHandler)
        }
    }

    /**
     * Показать окно подтверждения выхода.
     * @param actionHandler Обработчик действий.
     */
    private suspend fun showConfirmExit(actionHandler: RootMainActionHandler) {
        // In this sheet the positive commit button means "stay" and only hides the sheet. Logout
        // is wired to the dismiss button, via onDismiss, so swapping these handlers would log the
        // user out on the stay button.
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_exit_app_title),
                text = resourcesProvider.getString(R.string.dialog_exit_app_message),
                question = resourcesProvider.getString(R.string.dialog_exit_app_question),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_to_stay),
                ),
                dismissButton = bottomSheetButtonData { modifier, onClick ->
                    BottomSheetButtonContent(
                        modifier = modifier,
                        text = resourcesProvider.getString(R.string.action_do_exit),
                        icon = logoutIconLambda,
                        onClick = onClick
                    )
                },
                onCommit = { coroutineScope.launch { bottomSheetState.hide() } },
                onDismiss = {
                    coroutineScope.launch {
                        // As with the license warning, the sheet is hidden first and the logout
                        // action is dispatched afterwards.
                        bottomSheetState.hide()
                        actionHandler.handle(RootMainScreenAction.LogoutUser)
                    }
                },
            ),
            {}
        )
    }
}

/**
 * A single top-level lambda is shared by every exit button. Its theme error colors are read from
 * AppTheme each time it is composed, not when the value is created.
 */
private val logoutIconLambda: @Composable () -> Unit = {
    ButtonIcon(
        iconId = R.drawable.icon_logout,
        contentColor = AppTheme.colors.material.error,
        iconBackground = AppTheme.colors.errorSecondaryVariant
    )
}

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
    // remember has no keys, so the handler is built once per composition. Later values of
    // bottomSheetState, coroutineScope or provider are ignored.
    return remember {
        RootMainScreenBottomSheetHandler(
            bottomSheetState = bottomSheetState,
            coroutineScope = coroutineScope,
            resourcesProvider = provider
        )
    }
}
