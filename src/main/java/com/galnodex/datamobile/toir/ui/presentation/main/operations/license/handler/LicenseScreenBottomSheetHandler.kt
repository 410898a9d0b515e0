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
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButtons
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
     * For most events this suspends while the sheet is shown. The delete-cloud and exit-cloud
     * confirmations launch in coroutineScope instead, so handle returns before those sheets
     * appear.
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
                // Manual input raises the trial PIN-input flag. Submitting by PIN or by
                // registration lowers it before the action runs.
                showPromoLicenseBottomSheet(
                    previewLicense = event.previewLicense,
                    registerOnConfirm = event.isRegisterOnConfirm,
                    coroutineScope = coroutineScope,
                    sheetState = bottomSheetState,
                    resourcesProvider = resourcesProvider,
                    useGlobalScanner = settingsManager.device.softScannerButtonMode != SoftScannerButtonMode.NONE,
                    onClickCloudPositiveButton = { pinCode ->
                        screenState.updateIsCloudPinTrialInput(false)
                        actionHandler.handle(
                            LicenseScreenAction.LoginByPinCodeAndActivateTrialLicense(
                                pinCode
                            )
                        )
                    },
                    onClickCloudRegistrationButton = { email ->
                        screenState.updateIsCloudPinTrialInput(false)
                        actionHandler.handle(
                            LicenseScreenAction.RegisterInCloudAndActivateTrial(
                                email
                            )
                        )
                    },
                    onClickCloudPositiveButtonByApiKey = {
                        actionHandler.handle(LicenseScreenAction.ShowAuthorization)
                    },
                    onClickManualInput = {
                        screenState.updateIsCloudPinTrialInput(true)
                    },
                    onClickScanQRCode = {
                        screenState.updateIsWaitCloudPinTrialScanFromCamera(true)
                        actionHandler.handle(LicenseScreenAction.OpenCameraScanner)
                    }
                )
            }

            is LicenseScreenEvent.BottomSheet.ShowInputPinCode -> {
                showAuthorizationBottomSheet(actionHandler)
            }

            is LicenseScreenEvent.BottomSheet.ShowRequestBindLicenseAfterActivateCertificate -> {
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
                showCloudRegistrationBottomSheet(
                    coroutineScope = coroutineScope,
                    sheetState = bottomSheetState,
                    resourcesProvider = resourcesProvider,
                    registrationAction = { email ->
                        actionHandler.handle(LicenseScreenAction.RegisterInCloud(email))
                    },
                    title = resourcesProvider.getString(R.string.action_registration)
                )
            }

            is LicenseScreenEvent.BottomSheet.ShowLicenseWarning -> showLicenseWarningBottomSheet(
                description = resourcesProvider.getString(R.string.error_license_not_installed_title),
                supportsDescription = resourcesProvider.getString(R.string.error_license_not_installed_description),
                sheetState = bottomSheetState,
                tryAction = { coroutineScope.launch { bottomSheetState.hide() } },
                setupAction = {
                    coroutineScope.launch {
                        // hide is awaited before the action runs, so a pending hide cannot close
                        // the work-mode sheet that the action opens.
                        bottomSheetState.hide()
                        actionHandler.handle(LicenseScreenAction.ShowSelectWorkMode)
                    }
                }
            )
        }
    }

    private suspend fun showRequestBindLicenseAfterActivateCertificate(
        actionHandler: LicenseActionHandler,
        certificate: String,
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_license_commit_bind_license_from_cert_title),
                message = resourcesProvider.getString(R.string.dialog_license_commit_bind_license_from_cert_message),
                question = resourcesProvider.getString(R.string.dialog_license_commit_bind_license_from_cert_title),
                isAlert = true,
                positiveButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.dialog_license_commit_bind_license_from_cert_positive_button)),
                negativeButton = negativeBottomSheetButtonData(resourcesProvider.getString(R.string.dialog_license_commit_bind_license_from_cert_negative_button)),
                positiveButtonCallback = {
                    coroutineScope.launch {
                        // The sheet is closed before binding starts. The certificate captured from
                        // the event is passed through unchanged.
                        bottomSheetState.hide()
                        actionHandler.handle(LicenseScreenAction.BindLicenseFromCertificate(certificate))
                    }
                },
                negativeButtonCallback = {
                    coroutineScope.launch { bottomSheetState.hide() }
                },
            )
        )
    }

    private suspend fun showUnbindCloudLicenseBottomSheet(
        actionHandler: LicenseActionHandler,
    ) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_license_unbind_from_device_title),
                message = resourcesProvider.getString(R.string.dialog_license_unbind_from_device_message),
                question = resourcesProvider.getString(R.string.dialog_license_unbind_from_device_question),
                isAlert = true,
                positiveButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_yes)),
                negativeButton = negativeBottomSheetButtonData(resourcesProvider.getString(R.string.action_no)),
                positiveButtonCallback = {
                    coroutineScope.launch {
                        // Unbinding runs only after the user confirms with "yes"; "no" only hides
                        // the sheet.
                        bottomSheetState.hide()
                        actionHandler.handle(LicenseScreenAction.UnbindLicense)
                    }
                },
                negativeButtonCallback = {
                    coroutineScope.launch { bottomSheetState.hide() }
                },
            )
        )
    }

    private suspend fun showCommitEnableDemoWorkMode(
        actionHandler: LicenseActionHandler,
    ) {
        val content = AppBottomSheetState.Content.Commit(
            title = resourcesProvider.getString(R.string.dialog_license_cleared_data_on_save_demo_title),
            message = resourcesProvider.getString(R.string.dialog_license_cleared_data_on_save_demo_message),
            question = resourcesProvider.getString(R.string.dialog_license_cleared_data_on_save_demo_question),
            isAlert = true,
            positiveButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_yes)),
            negativeButton = negativeBottomSheetButtonData(resourcesProvider.getString(R.string.action_no)),
            positiveButtonCallback = {
                coroutineScope.launch {
                    // Demo mode is enabled only on explicit confirmation, because the dialog warns
                    // that data is cleared.
                    bottomSheetState.hide()
                    actionHandler.handle(LicenseScreenAction.EnableDemoWorkMode)
                }
            },
            negativeButtonCallback = {
                coroutineScope.launch { bottomSheetState.hide() }
            }
        )
        bottomSheetState.show(content)
    }

    private suspend fun showInputCertificateBottomSheet(
        actionHandler: LicenseActionHandler,
    ) {

        val content = AppBottomSheetState.Content.Custom {
            // Both states are remembered inside the Custom composable, so the typed text and
            // validation result survive recomposition while the sheet is open.
            val dataState =
                remember { mutableStateOf(BottomSheetData(state = BottomSheetDataState.SUCCESS)) }
            // The field is seeded from the last known certificate, or starts empty when there is
            // none.
            val valueState = remember { mutableStateOf(screenState.certificate ?: "") }

            InputCertificateBottomSheet(
                bottomSheetState = bottomSheetState,
                coroutineScope = coroutineScope,
                resourcesProvider = resourcesProvider,
                dataState = dataState,
                valueState = valueState,
                title = resourcesProvider.getString(R.string.title_cloud_activate_certificate),
                positiveButtonAction = { certificate ->
                    screenState.setIsCertificateInput(false)
                    actionHandler.handle(LicenseScreenAction.ActivateCertificate(certificate))
                },
                placeholder = resourcesProvider.getString(R.string.placeholder_cloud_enter_certificate),
                validators = listOf(
                    LicenseCertificateValueMaskValidator(
                        resourcesProvider.getString(
                            R.string.error_value_not_match_the_mask
                        )
                    )
                ),
                isCanScan = settingsManager.device.softScannerButtonMode != SoftScannerButtonMode.NONE,
                negativeButtonAction = {
                    actionHandler.handle(LicenseScreenAction.OpenCameraScanner)
                },
                keyboardType = KeyboardType.Number,
            )
        }

        // Dismissing the sheet without applying also clears the certificate-input flag, so the
        // flag is reset on both paths.
        bottomSheetState.show(
            content = content,
            onDismiss = {
                screenState.setIsCertificateInput(false)
            },
        )
    }

    private fun showAuthorizationBottomSheet(
        actionHandler: LicenseActionHandler,
    ) {
        // The flag is raised before the sheet is shown. Login, registration and dismissal paths
        // then lower it.
        screenState.updateIsCloudPinLoginInput(true)
        // A fresh state is created on every call, seeded from screenState.pinCode. Edits in the
        // sheet do not write back to screenState by themselves.
        showInputPinBottomSheet(
            pinCodeState = mutableStateOf(screenState.pinCode),
            sheetState = bottomSheetState,
            coroutineScope = coroutineScope,
            resourcesProvider = resourcesProvider,
            useGlobalScanner = settingsManager.device.softScannerButtonMode != SoftScannerButtonMode.NONE,
            onClickPositiveButton = { pinCode ->
                screenState.updateIsCloudPinLoginInput(false)
                actionHandler.handle(LicenseScreenAction.LoginInCloudByPinCode(pinCode))
            },
            onClickRegistrationButton = {
                screenState.updateIsCloudPinLoginInput(false)
                actionHandler.handle(LicenseScreenAction.ShowCloudRegistration)
            },
            onClickScanQRCode = {
                screenState.updateIsWaitCloudPinLoginScanFromCamera(true)
                actionHandler.handle(LicenseScreenAction.OpenCameraScanner)
            }
        )
    }

    private fun showConfirmDeleteCloud(actionHandler: LicenseActionHandler) {
        // Launched rather than awaited, so the caller does not suspend while the sheet opens.
        coroutineScope.launch {
            bottomSheetState.show(
                content = AppBottomSheetState.Content.Commit(
                    title = resourcesProvider.getString(R.string.dialog_license_delete_cloud_lk_title),
                    message = resourcesProvider.getString(R.string.dialog_license_delete_cloud_lk_message),
                    question = resourcesProvider.getString(R.string.dialog_license_delete_cloud_lk_question),
                    isAlert = true,
                    positiveButton = positiveBottomSheetButtonData(
                        resourcesProvider.getString(
                            R.string.dialog_license_delete_cloud_lk_delete_action
                        )
                    ),
                    negativeButton = negativeBottomSheetButtonData(
                        resourcesProvider.getString(
                            R.string.dialog_license_delete_cloud_lk_close_action
                        )
                    ),
                    positiveButtonCallback = {
                        coroutineScope.launch {
                            // The account deletion action runs only from the positive button,
                            // after the sheet is hidden.
                            bottomSheetState.hide()
                            actionHandler.handle(LicenseScreenAction.DeleteCloudUserAccount)
                        }
                    },
                    negativeButtonCallback = {
                        coroutineScope.launch { bottomSheetState.hide() }
                    },
                )
            )
        }
    }

    private fun showConfirmExitCloud(
        actionHandler: LicenseActionHandler,
    ) {
        // Launched rather than awaited, so the caller does not suspend while the sheet opens.
        coroutineScope.launch {
            bottomSheetState.show(
                content = AppBottomSheetState.Content.Commit(
                    title = resourcesProvider.getString(R.string.dialog_license_exit_clout_title),
                    message = resourcesProvider.getString(R.string.dialog_license_exit_cloud_message),
                    isAlert = true,
                    positiveButton = positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_to_stay)),
                    negativeButton = bottomSheetButtonData {
                        // The exit button uses the plain button style instead of
                        // negativeBottomSheetButtonData.
                        Text(
                            text = resourcesProvider.getString(R.string.action_exit),
                            style = AppTheme.style.text.button.standardBase
                        )
                    },
                    positiveButtonCallback = {
                        coroutineScope.launch { bottomSheetState.hide() }
                    },
                    negativeButtonCallback = {
                        coroutineScope.launch {
                            // Exit from cloud runs only after the sheet is hidden.
                            bottomSheetState.hide()
                            actionHandler.handle(LicenseScreenAction.ExitFromCloud)
                        }
                    }
                )
            )
        }
    }

    private suspend fun showSelectWorkMode(actionHandler: LicenseActionHandler) {
        // List order comes from the enum declaration order, and selectedIndex depends on it.
        val allValues = LicenseWorkMode.entries
        val dataState = mutableStateOf(
            BottomSheetData(state = BottomSheetDataState.SUCCESS)
        )
        // This is the position of the current mode in entries. For example, it is 1 when
        // licenseWorkMode is the second entry. indexOf gives -1 when the current mode is not among
        // the entries.
        val selectedIndex = mutableStateOf(
            allValues.indexOf(screenState.licenseWorkMode)
        )
        val content = AppBottomSheetState.Content.SelectFromFlowList(
            dataState = dataState,
            selectedIndex = selectedIndex,
            withSearch = false,
            title = resourcesProvider.getString(R.string.title_license_work_type),
            data = allValues,
            template = { _, item ->
                item.stringValue(resourcesProvider)
            },
            positiveButtonData = positiveBottomSheetButtonData(
                title = resourcesProvider.getString(R.string.action_apply),
            ),
            onSelectResultAction = { selectedWorkModeResult ->
                coroutineScope.launch {
                    // The sheet is hidden before the chosen mode is applied.
                    bottomSheetState.hide()
                    actionHandler.handle(LicenseScreenAction.SelectWorkMode(selectedWorkModeResult.item))
                }
            },
        )
        bottomSheetState.show(content)
    }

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
            // For an initial value of 8 characters, the selection is TextRange(8), a collapsed
            // cursor after the last character.
            mutableStateOf(
                TextFieldValue(valueState.value, TextRange(valueState.value.length))
            )
        }
        val positiveButton = BottomSheetButton(
            positiveBottomSheetButtonData(resourcesProvider.getString(R.string.action_apply))
        ) {
            // The sheet is hidden first. The text is read only after hide completes, so the action
            // receives the field's final value.
            coroutineScope.launch {
                bottomSheetState.hide()
                positiveButtonAction(textFieldValueState.value.text)
            }
        }
        // The scan button is shown only when a scanner is available
        val negativeButton = if (isCanScan) {
            BottomSheetButton(
                bottomSheetButtonData {
                    Text(
                        text = resourcesProvider.getString(R.string.action_scan),
                        style = AppTheme.style.text.button.standardBase
                    )
                },
                negativeButtonAction
            )
        } else {
            null
        }
        val focusRequester = remember { FocusRequester() }

        // Keyed on Unit, so focus is requested only once and not on every recomposition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // Runs once on first composition, so a prefilled certificate is checked before the user
        // types anything.
        LaunchedEffect(Unit) {
            validateEditValue(textFieldValueState, validators, dataState)
        }

        // WARNING is styled the same as ERROR, so both give the field its error look.
        val isError = dataState.value.state in arrayOf(BottomSheetDataState.ERROR, BottomSheetDataState.WARNING)
        val style = AppTheme.style.textField.defaultTextFieldStyle(isError = isError)
        // The apply button always comes first. The scan button is added only when isCanScan is
        // true.
        val buttons = buildList {
            add(positiveButton)
            if (negativeButton != null) {
                add(negativeButton)
            }
        }

        TitleBottomSheetContent(
            scrollState = rememberScrollState(),
            title = title,
            buttons = {
                BottomSheetButtons(buttons = buttons)
            },
            content = {
                AppTextField(
                    value = textFieldValueState.value,
                    onValueChange = { value ->
                        textFieldValueState.value = value
                        validateEditValue(textFieldValueState, validators, dataState)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    placeholder = placeholder,
                    isError = isError,
                    style = style,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = keyboardType,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { positiveButton.onClick() }),
                )
            },
        )
    }

    internal fun validateEditValue(
        textFieldValueState: MutableState<TextFieldValue>,
        validators: List<Validator<String>>?,
        dataState: MutableState<BottomSheetData>,
    ) {
        // When validators is null or empty, dataState keeps its previous value.
        validators?.forEach { validator ->
            val result = validator.validate(textFieldValueState.value.text)
            // Validator states map one-to-one onto sheet states. The validator's error text is
            // carried only for WARNING and ERROR.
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
    /**
     * remember has no keys, so this instance is built once while the call stays in composition.
     * Later recompositions with new arguments keep the first screenState, bottomSheetState,
     * coroutineScope and other values. The extension handlers in this package read
     * bottomSheetState and screenState from this instance, so they see the values captured on
     * first composition.
     */
    LicenseScreenBottomSheetHandler(
        screenState = screenState,
        resourcesProvider = resourcesProvider,
        bottomSheetState = bottomSheetState,
        coroutineScope = coroutineScope,
        settingsManager = settingsManager
    )
}
