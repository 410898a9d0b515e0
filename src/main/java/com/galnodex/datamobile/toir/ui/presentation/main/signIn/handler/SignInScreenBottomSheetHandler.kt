/*
 * Turns sign-in bottom-sheet events into sheets, and the choices made in those sheets into screen
 * actions or screen-state changes. A composable builds the handler once from the screen state,
 * resources, the shared sheet state, a coroutine scope and the settings. handle sends each event
 * to one show method. That method reads the current screen state to preselect a row and wires
 * callbacks. Most of those callbacks close the sheet through hide, then call the action handler or
 * update the screen state directly.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.signIn.handler

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.enums.Language
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.ui.base.view.showChangelogBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.license.LicenseInfo
import com.galnodex.datamobile.toir.ui.presentation.license.showPromoLicenseBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.signIn.SignInScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every argument except screenState and coroutineScope defaults to a composition local, so callers
 * usually pass only those two.
 */
@Composable
fun rememberSignInScreenBottomSheetHandler(
    screenState: SignInScreenState,
    provider: ResourcesProvider = LocalResources.current,
    state: AppBottomSheetState = LocalBottomSheetState.current,
    coroutineScope: CoroutineScope,
    manager: SettingsManager = LocalSettingsManager.current
): SignInScreenBottomSheetHandler {
    // remember has no keys, so the handler keeps the arguments from the first composition. A later
    // call with another screenState or scope does not rebuild it.
    return remember {
        SignInScreenBottomSheetHandler(
            provider = provider,
            bottomSheetState = state,
            coroutineScope = coroutineScope,
            screenState = screenState,
            manager = manager
        )
    }
}

/**
 * Shows the sign-in screen's bottom sheets: language, user, password, changelog, promo licence,
 * licence file found in demo mode and licence info. The choices made in them go back to the
 * screen as actions.
 */
class SignInScreenBottomSheetHandler(
    private val provider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val screenState: SignInScreenState,
    private val manager: SettingsManager,
) {
    /**
     * Suspends while the chosen show method suspends. The promo-licence branch calls a non-suspend
     * method and returns at once.
     */
    suspend fun handle(event: SignInScreenEvent.BottomSheet, actionHandler: SignInActionHandler) {
        when (event) {
            is SignInScreenEvent.BottomSheet.ShowSelectLanguage -> showSelectLanguage(actionHandler)
            // Both ask for the same list of users.
            is SignInScreenEvent.BottomSheet.ShowSelectUser,
            is SignInScreenEvent.BottomSheet.SelectUser -> showSelectUser()
            is SignInScreenEvent.BottomSheet.ShowChangelog -> showChangelogBottomSheet(bottomSheetState)
            is SignInScreenEvent.BottomSheet.ShowInputUserPassword.ForSignIn ->
                showInputPassword(actionHandler, isForSettings = false)
            is SignInScreenEvent.BottomSheet.ShowInputUserPassword.ForSettings ->
                showInputPassword(actionHandler, isForSettings = true)
            is SignInScreenEvent.BottomSheet.ShowPromoLicenseAvailable ->
                showPromoLicense(event, actionHandler)
            is SignInScreenEvent.BottomSheet.ShowFoundLicenseFileOnDemoMode ->
                showFoundLicenseFileOnDemoMode(actionHandler)
            is SignInScreenEvent.BottomSheet.LicenseInfo -> showLicenseInfo(event.info)
        }
    }

    /**
     * Launching here lets non-suspend sheet callbacks close the sheet. The callback goes on
     * straight away to its action without waiting for the hide to finish.
     */
    private fun hide() {
        coroutineScope.launch { bottomSheetState.hide() }
    }

    /**
     * Choosing a language only sends ChangeLanguage. The screen state is not changed here.
     */
    private suspend fun showSelectLanguage(actionHandler: SignInActionHandler) {
        val languages = Language.entries
        // The preselected row is the position of the current language among all Language entries.
        // For example, if it is the second entry, row 1 starts selected.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = mutableStateOf(languages.indexOf(screenState.language)),
                title = provider.getString(R.string.title_language),
                values = languages,
                textItem = { _, language -> language.stringValue(provider) },
                onSelect = { _, language ->
                    hide()
                    actionHandler.handle(SignInScreenAction.ChangeLanguage(language))
                }
            )
        )
    }

    /**
     * A chosen user goes straight into the screen state through changeUser. No action is sent.
     */
    private suspend fun showSelectUser() {
        val users = screenState.users
        // Users are matched by id. If no user matches, indexOfFirst gives -1, takeIf turns it into
        // null, and no row starts selected.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = mutableStateOf(
                    users.indexOfFirst { it.id == screenState.selectedUser?.id }.takeIf { it >= 0 }
                ),
                title = provider.getString(R.string.title_sign_in_select_user),
                values = users,
                textItem = { _, user -> user.name },
                onSelect = { _, user ->
                    hide()
                    screenState.changeUser(user)
                }
            )
        )
    }

    /**
     * The entered password is kept in the screen state, then sign-in (or the settings check) runs
     * for the selected user. With no user selected nothing is asked.
     */
    private suspend fun showInputPassword(actionHandler: SignInActionHandler, isForSettings: Boolean) {
        // The user is captured here, so the action is sent for this user even if the selection
        // changes while the sheet is open.
        val user = screenState.selectedUser ?: return
        // The password is stored through changePassword before the action is handled, so the
        // action handler already sees it in the state. isForSettings true sends
        // RequestOpenSettings; false sends SignIn.
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(""),
                title = provider.getString(R.string.title_sign_in_input_password),
                placeholder = user.name,
                commitButton = positiveBottomSheetButtonData(provider.getString(R.string.action_accept)),
                keyboardType = KeyboardType.Password,
                singleLine = true,
                onCommit = { result ->
                    hide()
                    screenState.changePassword(result.data)
                    actionHandler.handle(
                        if (isForSettings) SignInScreenAction.RequestOpenSettings(user, result.data)
                        else SignInScreenAction.SignIn(user, result.data)
                    )
                }
            )
        )
    }

    /**
     * PIN input raises the cloud PIN flag, so a scanned code goes to the sheet; sending the PIN or
     * closing the sheet lowers it.
     */
    private fun showPromoLicense(
        event: SignInScreenEvent.BottomSheet.ShowPromoLicenseAvailable,
        actionHandler: SignInActionHandler,
    ) {
        // The camera scan option is offered unless the device's soft scanner button mode is NONE.
        // Choosing scan sets the wait-for-camera flag before the scanner opens. Choosing
        // do-not-remind leaves the cloud PIN flag as it is.
        showPromoLicenseBottomSheet(
            previewLicense = event.previewLicense,
            isRegisterOnCommit = event.isRegisterOnCommit,
            coroutineScope = coroutineScope,
            bottomSheetState = bottomSheetState,
            resourcesProvider = provider,
            canScanByCamera = manager.device.softScannerButtonMode != SoftScannerButtonMode.NONE,
            onCommitClick = { pinCode ->
                screenState.updateIsCloudPinInput(false)
                actionHandler.handle(SignInScreenAction.LoginByPinCodeAndActivateTrialLicense(pinCode))
            },
            onRegisterInCloudClick = { email ->
                screenState.updateIsCloudPinInput(false)
                actionHandler.handle(SignInScreenAction.RegisterInCloudAndActivateTrial(email))
            },
            doNotRemindToCheckClick = {
                actionHandler.handle(SignInScreenAction.DoNotRemindToCheckPromoLicense)
            },
            onCloseBottomSheet = { screenState.updateIsCloudPinInput(false) },
            beforeShowInputPin = { screenState.updateIsCloudPinInput(true) },
            onScanClick = {
                screenState.updateIsWaitCloudPinScanFromCamera(true)
                actionHandler.handle(SignInScreenAction.OpenCameraScanner)
            }
        )
    }

    /**
     * Yes closes the sheet and then sends EnableLicenseByFileFromDemo. No only closes the sheet.
     */
    private suspend fun showFoundLicenseFileOnDemoMode(actionHandler: SignInActionHandler) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = provider.getString(R.string.dialog_sign_in_found_license_file_title),
                text = provider.getString(R.string.dialog_sign_in_found_license_file_message),
                question = provider.getString(R.string.dialog_sign_in_found_license_file_question),
                commitButton = positiveBottomSheetButtonData(provider.getString(R.string.action_yes)),
                dismissButton = negativeBottomSheetButtonData(provider.getString(R.string.action_no)),
                onCommit = {
                    hide()
                    actionHandler.handle(SignInScreenAction.EnableLicenseByFileFromDemo)
                },
                onDismiss = { hide() }
            )
        )
    }

    /**
     * The sheet shows the licence work mode, ban flag and licence from the given licensing info at
     * full width. It adds no buttons and makes no hide call.
     */
    private suspend fun showLicenseInfo(info: SignInScreenState.Licensing) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Custom {
                LicenseInfo(
                    modifier = Modifier.fillMaxWidth(),
                    licenseWorkMode = info.licenseWorkMode,
                    isBanned = info.isBanned,
                    license = info.license,
                )
            }
        )
    }
}
