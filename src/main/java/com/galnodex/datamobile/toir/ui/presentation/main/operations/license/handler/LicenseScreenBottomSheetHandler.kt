/*
 * Turns bottom-sheet events of the license screen into sheets shown through one shared
 * AppBottomSheetState, and wires each sheet's buttons back to LicenseActionHandler as
 * LicenseScreenActions. handle dispatches on the event type. Most branches build Commit, Custom or
 * SelectFromFlowList content and suspend on show, while the delete-account and exit-cloud
 * confirmations launch their show in coroutineScope and return at once. Button callbacks are plain
 * lambdas, so they launch coroutines in the same scope to hide the sheet and then dispatch the
 * follow-up action. LicenseScreenState is read to seed sheet values and written to flag which pin
 * or certificate input is open or waiting for a camera scan.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButton
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.TitleBottomSheetContent
import com.galnodex.component.ui.element.bottomsheet.bottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.textfield.AppTextField
import com.galnodex.component.utils.Validator
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.validator.LicenseCertificateValueMaskValidator
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.ui.presentation.license.showCloudRegistrationBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.license.showInputPinBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.license.showLicenseWarningBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.license.showPromoLicenseBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.operations.license.LicenseScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Класс реализует обработчика нижней шторки.
 *
 * @property screenState Состояние экрана.
 * @property resourcesProvider Поставщик ресурсов.
 * @property bottomSheetState Состояние нижней шторки.
 * @property coroutineScope CoroutineScope для выполнения корутин.
 * @property settingsManager Менеджер настроек.
 */
class LicenseScreenBottomSheetHandler(
    val screenState: LicenseScreenState,
    val resourcesProvider: ResourcesProvider,
    val bottomSheetState: AppBottomSheetState,
    val coroutineScope: CoroutineScope,
    val settingsManager: SettingsManager,
) {
    /**
     * Entry point for each bottom-sheet event. The when covers the BottomSheet subtypes one by
     * one, and branches that call the private suspend helpers return only after
     * bottomSheetState.show returns.
     */
    suspend fun handle(event: LicenseScreenEvent.BottomSheet, actionHandler: LicenseActionHandler) {
        when (event) {
            is LicenseScreenEvent.BottomSheet.ShowSelectWorkMode -> {
                showSelectWorkMode(actionHandler)
            }

            is LicenseScreenEvent.BottomSheet.ShowConfirmEnableDemoWorkMode -> {
                showCommitEnableDemoWorkMode(actionHandler)
            }

            is LicenseScreenEvent.BottomSheet.ShowInputCertificate -> {
                showInputCertificateBottomSheet(actionHandler)
            }

            is LicenseScreenEvent.BottomSheet.ShowPromoLicense -> {
                // Camera scanning is offered only when the device soft-scanner mode is anything
                // other than NONE. isCloudPinTrialInput is raised just before the pin input
                // appears and cleared before either the pin login or the cloud registration action
                // is dispatched, so the flag is already false when that action runs. Scanning
                // instead raises isWaitCloudPinTrialScanFromCamera before opening the camera
                // scanner.
                showPromoLicenseBottomSheet(
                    previewLicense = event.previewLicense,
                    isRegisterOnCommit = event.isRegisterOnConfirm,
                    coroutineScope = coroutineScope,
                    bottomSheetState = bottomSheetState,
                    resourcesProvider = resourcesProvider,
                    canScanByCamera = settingsManager.device.softScannerButtonMode != SoftScannerButtonMode.NONE,
                    onCommitClick = { pinCode ->
                        screenState.updateIsCloudPinTrialInput(false)
                        actionHandler.handle(
                            LicenseScreenAction.LoginByPinCodeAndActivateTrialLicense(
                                pinCode
                            )
                        )
                    },
                    onRegisterInCloudClick = { email ->
                        screenState.updateIsCloudPinTrialInput(false)
                        actionHandler.handle(
                            LicenseScreenAction.RegisterInCloudAndActivateTrial(
                                email
                            )
                        )
                    },
                    doNotRemindToCheckClick = DoNotRemindAction(actionHandler),
                    beforeShowInputPin = {
                        screenState.updateIsCloudPinTrialInput(true)
                    },
                    onScanClick = {
                        screenState.updateIsWaitCloudPinTrialScanFromCamera(true)
                        actionHandler.handle(LicenseScreenAction.OpenCameraScanner)
                    }
                )
            }

            is LicenseScreenEvent.BottomSheet.ShowInputPinCode -> {
                showAuthorizationBottomSheet(actionHandler)
            }

            is LicenseScreenEvent.BottomSheet.ShowRequestBindLicenseAfterActivateCertificate -> {
                // The certificate from the event is passed on so the bind action can use it if the
                // user confirms.
                showRequestBindLicenseAfterActivateCertificate(actionHandler, event.certificate)
            }

            is LicenseScreenEvent.BottomSheet.ShowConfirmDeleteCloudUserAccount -> {
                showConfirmDeleteCloud(actionHandler)
            }

            is LicenseScreenEvent.BottomSheet.ShowConfirmUnbindLicense -> showUnbindCloudLicenseBottomSheet(
                actionHandler = actionHandler
            )

            is LicenseScreenEvent.BottomSheet.ShowConfirmExitFromCloud -> showConfirmExitCloud(
                actionHandler = actionHandler
            )

            is LicenseScreenEvent.BottomSheet.ShowCloudRegistration -> {
                // Reuses the shared cloud registration sheet with a registration label on its
                // positive button; its commit callback is RegisterInCloudAction bound to
                // actionHandler.
                showCloudRegistrationBottomSheet(
                    coroutineScope = coroutineScope,
                    bottomSheetState = bottomSheetState,
                    resourcesProvider = resourcesProvider,
                    positiveButtonText = resourcesProvider.getString(R.string.action_registration),
                    onCommit = RegisterInCloudAction(actionHandler)
                )
            }

            is LicenseScreenEvent.BottomSheet.ShowLicenseWarning -> showLicenseWarningBottomSheet(
                title = resourcesProvider.getString(R.string.error_license_not_installed_title),
                message = resourcesProvider.getString(R.string.error_license_not_installed_description),
                bottomSheetState = bottomSheetState,
                onStayClicked = { coroutineScope.launch { bottomSheetState.hide() } },
                onExitClicked = {
                    coroutineScope.launch {
                        // hide finishes before ShowSelectWorkMode is dispatched, so the warning
                        // sheet is closed before the work mode sheet is requested on the same
                        // bottomSheetState.
                        bottomSheetState.hide()
                        actionHandler.handle(LicenseScreenAction.ShowSelectWorkMode)
                    }
                }
            )
        }
    }

    /**
     * Asks whether to bind a license after a certificate was activated; the same title string is
     * used for both title and question. Both callbacks launch a coroutine in coroutineScope:
     * confirm runs RequestBindLicenseAfterActivateAction with the certificate, dismiss only runs
     * RequestBindLicenseHideSheetAction.
     */
    private suspend fun showRequestBindLicenseAfterActivateCertificate(
        actionHandler: LicenseActionHandler,
        certificate: String,
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_license_commit_bind_license_from_cert_title),
                text = resourcesProvider.getString(R.string.dialog_license_commit_bind_license_from_cert_message),
                question = resourcesProvider.getString(R.string.dialog_license_commit_bind_license_from_cert_title),
                commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.dialog_license_commit_bind_license_from_cert_positive_button)),
                dismissButton = negativeBottomSheetButtonData(resourcesProvider.getString(R.string.dialog_license_commit_bind_license_from_cert_negative_button)),
                onCommit = {
                    coroutineScope.launch {
                        RequestBindLicenseAfterActivateAction(this@LicenseScreenBottomSheetHandler, actionHandler, certificate)()
                    }
                },
                onDismiss = {
                    coroutineScope.launch { RequestBindLicenseHideSheetAction(this@LicenseScreenBottomSheetHandler)() }
                },
            )
        )
    }

    /**
     * Confirms unbinding the cloud license from the device. Yes calls unbindLicenseAfterHide,
     * which closes the sheet before dispatching UnbindLicense; no only hides the sheet.
     */
    private suspend fun showUnbindCloudLicenseBottomSheet(
        actionHandler: LicenseActionHandler,
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_license_unbind_from_device_title),
                text = resourcesProvider.getString(R.string.dialog_license_unbind_from_device_message),
                question = resourcesProvider.getString(R.string.dialog_license_unbind_from_device_question),
                commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_yes)),
                dismissButton = negativeBottomSheetButtonData(resourcesProvider.getString(R.string.action_no)),
                onCommit = {
                    coroutineScope.launch { unbindLicenseAfterHide(actionHandler) }
                },
                onDismiss = {
                    coroutineScope.launch { hideBottomSheet() }
                },
            )
        )
    }

    /**
     * Confirmation before switching to demo mode, whose strings speak of data cleared on save.
     * selectWorkModeResultHandler requests this sheet through
     * LicenseScreenAction.ShowConfirmEnableDemoWorkMode instead of changing the mode directly when
     * Demo is chosen. Yes runs ChangeToDemoWorkModeAction and no runs CommitDemoHideAction, both
     * built with this handler.
     */
    private suspend fun showCommitEnableDemoWorkMode(
        actionHandler: LicenseActionHandler,
    ) {
        val content = AppBottomSheetState.Content.Commit(
            title = resourcesProvider.getString(R.string.dialog_license_cleared_data_on_save_demo_title),
            text = resourcesProvider.getString(R.string.dialog_license_cleared_data_on_save_demo_message),
            question = resourcesProvider.getString(R.string.dialog_license_cleared_data_on_save_demo_question),
            commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_yes)),
            dismissButton = negativeBottomSheetButtonData(resourcesProvider.getString(R.string.action_no)),
            onCommit = {
                coroutineScope.launch { ChangeToDemoWorkModeAction(this@LicenseScreenBottomSheetHandler, actionHandler).invoke() }
            },
            onDismiss = {
                coroutineScope.launch { CommitDemoHideAction(this@LicenseScreenBottomSheetHandler)() }
            }
        )
        bottomSheetState.show(content)
    }

    /**
     * Certificate entry sheet. The content is a composable lambda, so its states are created with
     * remember inside composition and survive recomposition of the sheet. The onDismiss passed to
     * show clears the certificate-input flag in screenState.
     */
    private suspend fun showInputCertificateBottomSheet(
        actionHandler: LicenseActionHandler,
    ) {

        val content = AppBottomSheetState.Content.Custom {
            val dataState =
                remember { mutableStateOf(BottomSheetData(state = BottomSheetDataState.SUCCESS)) }
            // Starts from the certificate already held by screenState, or an empty string when
            // that is null.
            val valueState = remember { mutableStateOf(screenState.certificate ?: "") }

            // Input uses a number keyboard and is checked against
            // LicenseCertificateValueMaskValidator; the secondary button opens the camera scanner
            // and appears only when the soft-scanner mode is not NONE.
            InputCertificateBottomSheet(
                bottomSheetState = bottomSheetState,
                coroutineScope = coroutineScope,
                resourcesProvider = resourcesProvider,
                dataState = dataState,
                valueState = valueState,
                title = resourcesProvider.getString(R.string.title_cloud_activate_certificate),
                positiveButtonAction = CertificateInputSubmitAction(this, actionHandler),
                placeholder = resourcesProvider.getString(R.string.placeholder_cloud_enter_certificate),
                validators = listOf(
                    LicenseCertificateValueMaskValidator(
                        resourcesProvider.getString(
                            R.string.error_value_not_match_the_mask
                        )
                    )
                ),
                isCanScan = settingsManager.device.softScannerButtonMode != SoftScannerButtonMode.NONE,
                negativeButtonAction = OpenCameraScannerAction(actionHandler),
                keyboardType = KeyboardType.Number,
            )
        }

        bottomSheetState.show(
            content = content,
            onDismiss = {
                screenState.setIsCertificateInput(false)
            },
        )
    }

    /**
     * Pin login sheet. Unlike most helpers it is not suspend: it raises isCloudPinLoginInput, then
     * hands off to showInputPinBottomSheet with a fresh MutableState seeded from
     * screenState.pinCode, or empty when that is null. Sign-in and registration clear the flag
     * before dispatching their action; scanning leaves it set and raises
     * isWaitCloudPinLoginScanFromCamera before opening the camera scanner.
     */
    private fun showAuthorizationBottomSheet(
        actionHandler: LicenseActionHandler,
    ) {
        screenState.updateIsCloudPinLoginInput(true)
        showInputPinBottomSheet(
            pinState = mutableStateOf(screenState.pinCode.orEmpty()),
            bottomSheetState = bottomSheetState,
            coroutineScope = coroutineScope,
            resourcesProvider = resourcesProvider,
            isShowSoftScan = settingsManager.device.softScannerButtonMode != SoftScannerButtonMode.NONE,
            onSignInClicked = { pinCode ->
                screenState.updateIsCloudPinLoginInput(false)
                actionHandler.handle(LicenseScreenAction.LoginInCloudByPinCode(pinCode))
            },
            onRegistrationClicked = {
                screenState.updateIsCloudPinLoginInput(false)
                actionHandler.handle(LicenseScreenAction.ShowCloudRegistration)
            },
            onScanClick = {
                screenState.updateIsWaitCloudPinLoginScanFromCamera(true)
                actionHandler.handle(LicenseScreenAction.OpenCameraScanner)
            }
        )
    }

    /**
     * Delete-account confirmation. show runs in a launched coroutine, so handle returns before the
     * sheet appears. Confirm is ConfirmDeleteCloudAction bound to this handler and actionHandler;
     * close runs HideBottomSheetAction.
     */
    private fun showConfirmDeleteCloud(actionHandler: LicenseActionHandler) {
        coroutineScope.launch {
            bottomSheetState.show(
                content = AppBottomSheetState.Content.Commit(
                    title = resourcesProvider.getString(R.string.dialog_license_delete_cloud_lk_title),
                    text = resourcesProvider.getString(R.string.dialog_license_delete_cloud_lk_message),
                    question = resourcesProvider.getString(R.string.dialog_license_delete_cloud_lk_question),
                    commitButton = positiveBottomSheetButtonData(
                        resourcesProvider.getString(
                            R.string.dialog_license_delete_cloud_lk_delete_action
                        )
                    ),
                    dismissButton = negativeBottomSheetButtonData(
                        resourcesProvider.getString(
                            R.string.dialog_license_delete_cloud_lk_close_action
                        )
                    ),
                    onCommit = ConfirmDeleteCloudAction(this@LicenseScreenBottomSheetHandler, actionHandler),
                    onDismiss = {
                        coroutineScope.launch { HideBottomSheetAction(this@LicenseScreenBottomSheetHandler)() }
                    },
                )
            )
        }
    }

    /**
     * Exit-from-cloud confirmation with reversed roles: the positive button is labelled to stay
     * and onCommit is ConfirmExitCloudAction, while onDismiss is ConfirmExitCloudLogoutAction with
     * actionHandler. No question text is passed. Like the delete confirmation, it launches show
     * and returns immediately.
     */
    private fun showConfirmExitCloud(
        actionHandler: LicenseActionHandler,
    ) {
        coroutineScope.launch {
            bottomSheetState.show(
                content = AppBottomSheetState.Content.Commit(
                    title = resourcesProvider.getString(R.string.dialog_license_exit_clout_title),
                    text = resourcesProvider.getString(R.string.dialog_license_exit_cloud_message),
                    commitButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_to_stay)),
                    // The exit button is drawn by ConfirmExitCloudButton instead of
                    // negativeBottomSheetButtonData.
                    dismissButton = bottomSheetButtonData { modifier, onClick ->
                        ConfirmExitCloudButton(this@LicenseScreenBottomSheetHandler).invoke(modifier, onClick)
                    },
                    onCommit = ConfirmExitCloudAction(this@LicenseScreenBottomSheetHandler),
                    onDismiss = ConfirmExitCloudLogoutAction(this@LicenseScreenBottomSheetHandler, actionHandler)
                )
            )
        }
    }

    /**
     * Work mode picker. The preselected index is the position of screenState.licenseWorkMode in
     * LicenseWorkMode.entries, so a current mode that is the third entry preselects index 2;
     * indexOf gives -1 when the mode is not found. Search is off and each item shows its
     * stringValue. Applying launches selectWorkModeResultHandler, which hides the sheet and
     * decides whether a mode change or the demo confirmation follows.
     */
    private suspend fun showSelectWorkMode(actionHandler: LicenseActionHandler) {
        // List order comes from the enum declaration order, and the selected index depends on it.
        val allValues = LicenseWorkMode.entries
        // Built with mutableStateOf outside composition, so each call gives the sheet new state.
        val dataState = mutableStateOf(
            BottomSheetData(state = BottomSheetDataState.SUCCESS)
        )
        val selectedIndex = mutableStateOf<Int?>(
            allValues.indexOf(screenState.licenseWorkMode)
        )
        val content = AppBottomSheetState.Content.SelectFromFlowList(
            dataState = dataState,
            selectedValueState = selectedIndex,
            isHasSearch = false,
            title = resourcesProvider.getString(R.string.title_license_work_type),
            values = allValues,
            textItem = { _, item ->
                item.stringValue(resourcesProvider)
            },
            commitButton = positiveBottomSheetButtonData(
                text = resourcesProvider.getString(R.string.action_apply),
            ),
            onCommit = { selectedWorkModeResult ->
                coroutineScope.launch {
                    selectWorkModeResultHandler(selectedWorkModeResult, actionHandler)
                }
            },
        )
        bottomSheetState.show(content)
    }

    /**
     * Composable body of the certificate sheet. valueState is read only to seed the remembered
     * TextFieldValue, so later edits live in textFieldValueState rather than in valueState. The
     * apply button wraps positiveButtonAction in PositiveButtonClickAction together with
     * coroutineScope, bottomSheetState and the text state.
     */
    @Composable
    private fun InputCertificateBottomSheet(
        bottomSheetState: AppBottomSheetState,
        coroutineScope: CoroutineScope,
        resourcesProvider: ResourcesProvider,
        dataState: MutableState<BottomSheetData> = remember {
            mutableStateOf(BottomSheetData(state = BottomSheetDataState.SUCCESS))
        },
        valueState: MutableState<String>,
        title: String,
        placeholder: String? = null,
        keyboardType: KeyboardType = KeyboardType.Text,
        validators: List<Validator<String>>? = null,
        isCanScan: Boolean,
        positiveButtonAction: (String) -> Unit,
        negativeButtonAction: () -> Unit,
    ) {
        // Cursor is placed at the end of the initial value
        val textFieldValueState = remember {
            mutableStateOf(
                TextFieldValue(valueState.value, TextRange(valueState.value.length))
            )
        }
        val positiveButton = BottomSheetButton(
            positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_apply)),
            PositiveButtonClickAction(coroutineScope, bottomSheetState, positiveButtonAction, textFieldValueState)
        )
        // The photo button is shown only when a scanner is available
        val negativeButton = if (isCanScan) {
            BottomSheetButton(
                bottomSheetButtonData { modifier, onClick ->
                    DoPhotoButton(modifier, onClick, resourcesProvider)
                },
                negativeButtonAction
            )
        } else {
            null
        }
        val focusRequester = remember { FocusRequester() }

        // Both effects are keyed on Unit, so each runs once when the sheet enters composition and
        // is not restarted by recomposition.
        LaunchedEffect(Unit) {
            requestInputCertificateFocus(focusRequester)
        }
        LaunchedEffect(Unit) {
            // Validating at start marks a prefilled value that fails the mask before the user
            // types anything.
            validateEditValue(textFieldValueState, validators, dataState)
        }

        // Warnings get the same error styling as errors; only SUCCESS renders as normal.
        val isError = dataState.value.state in arrayOf(BottomSheetDataState.ERROR, BottomSheetDataState.WARNING)
        val style = AppTheme.style.textField.defaultTextFieldStyle()
        // The apply button always comes first. The photo button is added only when isCanScan is
        // true.
        val buttons = buildList {
            add(positiveButton)
            if (negativeButton != null) {
                add(negativeButton)
            }
        }

        // The text field, its focus requester, validators and the apply button go to
        // InputCertificateFields, which also receives this handler; a null placeholder or
        // validator list becomes an empty string or empty list.
        TitleBottomSheetContent(
            scrollState = rememberScrollState(),
            title = title,
            bottomContent = {
                InputCertificateBottomContent(buttons)
            },
            content = {
                InputCertificateFields(
                    textFieldValueState = textFieldValueState,
                    keyboardType = keyboardType,
                    isError = isError,
                    style = style,
                    placeholder = placeholder.orEmpty(),
                    focusRequester = focusRequester,
                    dataState = dataState,
                    positiveButton = positiveButton,
                    handler = this,
                    validators = validators.orEmpty(),
                )
            },
        )
    }

    /**
     * Writes each validator's result into dataState: SUCCESS becomes a plain success state, while
     * WARNING and ERROR carry the validator's error text. A null list leaves dataState untouched.
     * Example: the single mask validator reporting ERROR for the entered text sets dataState to
     * ERROR with its message, which makes isError true in InputCertificateBottomSheet.
     */
    internal fun validateEditValue(
        textFieldValueState: MutableState<TextFieldValue>,
        validators: List<Validator<String>>?,
        dataState: MutableState<BottomSheetData>,
    ) {
        validators?.forEach { validator ->
            val result = validator.validate(textFieldValueState.value.text)
            dataState.value = when (result.state) {
                Validator.ValidateResultState.SUCCESS -> BottomSheetData(state = BottomSheetDataState.SUCCESS)
                Validator.ValidateResultState.WARNING -> BottomSheetData(BottomSheetDataState.WARNING, result.error)
                Validator.ValidateResultState.ERROR -> BottomSheetData(BottomSheetDataState.ERROR, result.error)
            }
            if (result.state != Validator.ValidateResultState.SUCCESS) return@forEach
        }
    }
}

/**
 * Фабрика для [LicenseScreenBottomSheetHandler], чтобы позволить Compose Runtime корректно обрабатывать
 * каждую перекомпозицию и получать экземпляр [LicenseScreenBottomSheetHandler].
 *
 * @param screenState Состояние экрана.
 * @param resourcesProvider Поставщик ресурсов.
 * @param bottomSheetState Состояние нижней шторки.
 * @param coroutineScope CoroutineScope для выполнения корутин.
 * @param settingsManager Менеджер настроек.
 * @return Экземпляр [LicenseScreenBottomSheetHandler].
 */
@Composable
fun rememberLicenseScreenBottomSheetHandler(
    screenState: LicenseScreenState,
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    settingsManager: SettingsManager
) = remember {
    // remember has no keys, so this instance is built on the first composition and reused
    // afterwards; arguments passed on later recompositions are not picked up.
    LicenseScreenBottomSheetHandler(
        screenState = screenState,
        resourcesProvider = resourcesProvider,
        bottomSheetState = bottomSheetState,
        coroutineScope = coroutineScope,
        settingsManager = settingsManager
    )
}
