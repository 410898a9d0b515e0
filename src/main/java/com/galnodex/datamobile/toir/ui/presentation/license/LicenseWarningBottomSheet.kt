/*
 * Shows a bottom sheet that warns about the license and lets the user stay, recheck the license or
 * exit. showLicenseWarningBottomSheet puts a composable into the shared AppBottomSheetState. That
 * composable builds a remembered state holder, seeds it with the initial title, message and cloud
 * event, and then passes every event from the view model's eventFlow into it. The holder's state
 * chooses what is drawn: action buttons in USUAL, a progress indicator in WAITING. Notification
 * events that the holder hands back become a success snackbar and a hide of the sheet.
 */
package com.galnodex.datamobile.toir.ui.presentation.license

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.localResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButton
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButtonContent
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButtons
import com.galnodex.component.ui.element.bottomsheet.CommitBottomSheet
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.button.BottomSheetButtonsOrientation
import com.galnodex.component.ui.element.dialog.progress.ProgressDialogContent
import com.galnodex.component.ui.element.text.HintText
import com.galnodex.datamobile.toir.R
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.domain.enums.CloudEvent
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalFailureHandler
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.ui.base.SnackbarParams
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Only cloudState, title and message are passed through to the composable. The composable reads
 * the bottom sheet state it hides from LocalBottomSheetState, not from this bottomSheetState
 * parameter.
 */
suspend fun showLicenseWarningBottomSheet(
    cloudState: CloudEvent? = null,
    title: String? = null,
    message: String? = null,
    bottomSheetState: AppBottomSheetState,
    onStayClicked: (() -> Unit)? = null,
    onExitClicked: () -> Unit,
) {
    // The content is wrapped as Content.Custom with its boolean flag set to false, and the lambda
    // is composed later by whatever renders the sheet state.
    bottomSheetState.show(AppBottomSheetState.Content.Custom(false) {
        LicenseWarningBottomSheet(
            event = cloudState,
            title = title,
            message = message,
            onStayClicked = onStayClicked,
            onExitClicked = onExitClicked,
        )
    })
}

/**
 * The view model defaults to koinViewModel(), so callers never pass one. It supplies eventFlow and
 * checkLicense.
 */
@Composable
private fun LicenseWarningBottomSheet(
    event: CloudEvent? = null,
    title: String? = null,
    message: String? = null,
    model: LicenseWarningViewModel = koinViewModel(),
    onStayClicked: (() -> Unit)? = null,
    onExitClicked: () -> Unit,
) {
    val resourcesProvider = localResources.current
    val failureHandler = LocalFailureHandler.current
    val notificationBus = LocalNotificationBus.current
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = LocalBottomSheetState.current
    // The holder owns the displayed title, message and USUAL/WAITING state. It is remembered, so
    // it survives recomposition while the sheet stays in composition.
    val licenseBottomSheetState = rememberLicenseBottomSheetState(failureHandler, resourcesProvider)

    // Keyed on Unit, this runs once when the sheet enters composition. Later changes to title,
    // message or event in a recomposition are not applied to the holder.
    LaunchedEffect(Unit) {
        licenseBottomSheetState.handleCloudState(title, message, event)
    }

    // Collection lasts as long as the sheet is composed. handleEvent decides whether an event
    // yields a NotificationEvent, and only then is the lambda invoked.
    LaunchedEffect(Unit) {
        model.eventFlow.collect { e ->
            licenseBottomSheetState.handleEvent(e) {
                handleNotificationEvent(
                    notificationEvent = it,
                    resourcesProvider = resourcesProvider,
                    notificationBus = notificationBus,
                    onCheckLicenseSuccess = { coroutineScope.launch { bottomSheetState.hide() } },
                    onCheckLicenseCancel = {}
                )
            }
        }
    }

    // Any state other than USUAL or WAITING draws nothing inside the sheet.
    when (licenseBottomSheetState.state) {
        LicenseWarningBottomSheetState.State.USUAL -> {
            // Remembering the lambda per model keeps the same function instance across
            // recompositions.
            val checkLicense = remember(model) { { model.checkLicense() } }
            BottomSheetContent(
                title = licenseBottomSheetState.title,
                message = licenseBottomSheetState.message,
                resourcesProvider = resourcesProvider,
                onStayClicked = onStayClicked,
                checkLicense = checkLicense,
                onExitClicked = onExitClicked
            )
        }

        LicenseWarningBottomSheetState.State.WAITING -> {
            CheckLicenseContent(resourcesProvider)
        }

        else -> {}
    }
}

@Composable
private fun BottomSheetContent(
    title: String?,
    message: String?,
    resourcesProvider: ResourcesProvider,
    onStayClicked: (() -> Unit)?,
    checkLicense: () -> Unit,
    onExitClicked: () -> Unit,
) {

    // The positive button has two modes. If onStayClicked is non-null, it reads "stay" and calls
    // that callback. If it is null, it reads "check license" and calls model.checkLicense. The
    // second button always exits.
    val buttons = BottomSheetButtons(
        listOf(
            BottomSheetButton(
                data = positiveBottomSheetButtonData(
                    text = if (onStayClicked != null)
                        resourcesProvider.getString(R.string.action_to_stay)
                    else
                        resourcesProvider.getString(R.string.action_check_license)
                ),
                onClick = onStayClicked ?: checkLicense,
            ),
            BottomSheetButton(
                data = BottomSheetButtonData { modifier, onClick ->
                    BottomSheetButtonContent(
                        modifier = modifier,
                        text = resourcesProvider.getString(R.string.action_do_exit),
                        // Logout icon button in error colors.
                        icon = {
                            ButtonIcon(
                                R.drawable.icon_logout,
                                AppTheme.colors.material.error,
                                AppTheme.colors.errorSecondaryVariant,
                            )
                        },
                        onClick = onClick,
                    )
                },
                onClick = onExitClicked,
            )
        ),
        orientation = BottomSheetButtonsOrientation.HORIZONTAL
    )
    // A null title falls back to the license-rejected string, and a null message shows an empty
    // hint.
    CommitBottomSheet(
        title = title ?: resourcesProvider.getString(R.string.error_license_rejected_title),
        question = resourcesProvider.getString(R.string.title_select_action),
        buttons = buttons,
        content = { HintText(message ?: "") },
    )
}

@Composable
private fun CheckLicenseContent(resourcesProvider: ResourcesProvider) {
    // The full-width box centers the progress content horizontally within the sheet.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        ProgressDialogContent(
            title = null,
            text = resourcesProvider.getString(R.string.state_license_checking),
        )
    }
}

/**
 * Success shows a success snackbar and then runs onCheckLicenseSuccess. Cancel runs only
 * onCheckLicenseCancel. Every other notification event is ignored.
 */
private suspend fun handleNotificationEvent(
    notificationEvent: LicenseWarningBottomSheetState.NotificationEvent,
    resourcesProvider: ResourcesProvider,
    notificationBus: NotificationBus,
    onCheckLicenseSuccess: () -> Unit,
    onCheckLicenseCancel: () -> Unit,
) {
    when (notificationEvent) {
        is LicenseWarningBottomSheetState.NotificationEvent.CheckLicense.Success -> {
            notificationBus.showSnackbar(
                SnackbarParams.bySuccess(resourcesProvider.getString(R.string.notification_cloud_check_connection_success))
            )
            onCheckLicenseSuccess()
        }

        is LicenseWarningBottomSheetState.NotificationEvent.CheckLicense.Cancel -> {
            onCheckLicenseCancel()
        }

        else -> {}
    }
}
