package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.component.ui.element.header.AppCardHeader
import com.galnodex.component.ui.element.header.HeaderTextVariant
import com.galnodex.component.ui.element.icon.AppIcon
import com.galnodex.component.ui.element.icon.AppIcons
import com.galnodex.component.ui.element.layout.Layout
import com.galnodex.component.ui.element.text.AppText
import com.galnodex.component.ui.element.text.TextVariant
import com.galnodex.component.ui.element.textfield.AppTextField
import com.galnodex.component.ui.theme.AppTheme
import com.galnodex.component.utils.KeyboardCorrector
import com.galnodex.component.utils.TypeCorrector
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.domain.enums.Encoding
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.enums.WebProtocol
import com.galnodex.datamobile.toir.domain.enums.WebProtocolScheme
import com.galnodex.datamobile.toir.theme.LocalLicenseProvider
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens the bottom sheets of the exchange settings screen and writes accepted values back into
 * screenState.exchangeSettings. Every write builds new objects with copy and assigns the whole
 * settings object, so nested settings are never changed in place. If exchangeSettings is null, or
 * the nested section being edited is null, the entered value is discarded.
 */
class SettingsExchangeScreenBottomSheetHandler(
    internal val screenState: SettingsExchangeScreenState,
    internal val resourcesProvider: ResourcesProvider,
    internal val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val licenseProvider: LicenseProvider
) {

    /**
     * Dispatches each bottom-sheet event to its sheet; events not listed fall to else and do
     * nothing. Button callbacks launch on coroutineScope, so their work runs apart from this call
     * and can finish after it has returned.
     */
    suspend fun handle(
        event: SettingsExchangeScreenEvent.BottomSheet,
        actionHandler: SettingsExchangeActionHandler
    ) {
        when (event) {
            is SettingsExchangeScreenEvent.BottomSheet.ShowSettingsHint -> {
                // The title and hint come from the event itself, so this sheet reads no settings
                // state.
                showSettingsHint(event.title, event.hint)
            }
            is SettingsExchangeScreenEvent.BottomSheet.ShowConfirmNavigateBack ->
                showCommitExit(actionHandler)

            is SettingsExchangeScreenEvent.BottomSheet.ShowSelectExchangeType ->
                showSelectExchangeType()

            is SettingsExchangeScreenEvent.BottomSheet.ShowInputFtpAddress ->
                showEditFtpAddress()

            is SettingsExchangeScreenEvent.BottomSheet.ShowInputFtpPort ->
                showEditFtpPort()

            is SettingsExchangeScreenEvent.BottomSheet.ShowInputFtpLogin ->
                showEditFtpLogin()

            is SettingsExchangeScreenEvent.BottomSheet.ShowInputFtpPassword ->
                showEditFtpPassword()

            is SettingsExchangeScreenEvent.BottomSheet.ShowInputYandexDiskToken ->
                showEditYandexDiskToken()

            // These branches have no is, so they match by equality, which fits parameterless
            // object events. An event that gains parameters would need is here to keep matching.
            SettingsExchangeScreenEvent.BottomSheet.ShowInputOnlineUsername ->
                showInputOnlineUsername()

            SettingsExchangeScreenEvent.BottomSheet.ShowInputOnlinePassword ->
                showInputOnlinePassword()

            SettingsExchangeScreenEvent.BottomSheet.ShowInputOnlineEndpoint ->
                showInputOnlineEndpoint()

            SettingsExchangeScreenEvent.BottomSheet.ShowSelectOnlineCertificateProtocol ->
                showSelectOnlineCertificateProtocol()

            SettingsExchangeScreenEvent.BottomSheet.ShowInputOnlineCertificatePassword ->
                showInputOnlineCertificatePassword()

            SettingsExchangeScreenEvent.BottomSheet.ShowInputOnlineReadTimeoutSeconds ->
                showInputOnlineReadTimeoutSeconds()

            SettingsExchangeScreenEvent.BottomSheet.ShowInputOnlineWriteTimeoutSeconds ->
                showInputOnlineWriteTimeoutSeconds()

            SettingsExchangeScreenEvent.BottomSheet.ShowSelectOnlineWebProtocolScheme ->
                showSelectOnlineWebProtocolScheme()

            is SettingsExchangeScreenEvent.BottomSheet.ShowConfirmYandexDiskAuth ->
                showConfirmYandexDiskAuth(actionHandler)

            is SettingsExchangeScreenEvent.BottomSheet.ShowSelectLoadEncoding ->
                showSelectLoadEncoding()

            is SettingsExchangeScreenEvent.BottomSheet.ShowSelectUnloadEncoding ->
                showSelectUnloadEncoding()

            else -> Unit
        }
    }

    /**
     * This is an informational sheet with no buttons: the title header sits above the secondary
     * hint text, 16dp apart.
     */
    private suspend fun showSettingsHint(title: String, hint: String) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Custom(
                content = {
                    Column(
                        modifier = Modifier.padding(
                            top = 16.dp,
                            start = 24.dp,
                            end = 24.dp,
                            bottom = 32.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        AppCardHeader(
                            header = title,
                            style = AppTheme.typography.bodyMedium,
                            isBold = true,
                            variant = HeaderTextVariant.PRIMARY
                        )
                        AppText(
                            text = hint,
                            style = AppTheme.typography.bodySmall,
                            variant = TextVariant.SECONDARY,
                        )
                    }
                }
            )
        )
    }

    /**
     * The positive button keeps the user on the screen, and the negative button is the exit that
     * matches the exit-without-save texts. That exit is the action marked destructive.
     */
    private suspend fun showCommitExit(actionHandler: SettingsExchangeActionHandler) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_settings_exchange_commit_exit_without_save_title), // Заголовок
                message = resourcesProvider.getString(R.string.dialog_settings_exchange_commit_exit_without_save_message), // Сообщение
                question = resourcesProvider.getString(R.string.dialog_settings_exchange_commit_exit_without_save_question), // Вопрос
                isDestructiveAction = true, // Деструктивное действие?
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_to_stay),
                ),
                negativeButton = negativeBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_do_exit),
                ),
                onNegativeAction = {
                    this.coroutineScope.launch {
                        // Hiding comes first and navigation second. Both run in order inside one
                        // launched coroutine.
                        bottomSheetState.hide()
                        actionHandler.confirmNavigateBack()
                    }
                },
                onPositiveAction = {
                    this.coroutineScope.launch {
                        // Staying only closes the sheet; settings and navigation are left as they
                        // are.
                        bottomSheetState.hide()
                    }
                }
            )
        )
    }

    private suspend fun showConfirmYandexDiskAuth(actionHandler: SettingsExchangeActionHandler) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title =  resourcesProvider.getString(R.string.dialog_settings_yandex_disk_need_authorization_info_title),
                message = resourcesProvider.getString(R.string.dialog_settings_yandex_disk_need_authorization_info_message),
                question = resourcesProvider.getString(R.string.dialog_settings_yandex_disk_need_authorization_info_question),
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_exchange_settings_yandex_disk_authorize),
                ),
                negativeButton = negativeBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_cancel),
                ),
                onPositiveAction = {
                    this.coroutineScope.launch {
                        // The sheet is hidden before the authorization call, in the same
                        // coroutine.
                        bottomSheetState.hide()
                        actionHandler.authorizeYandexDisk()
                    }
                },
                onNegativeAction = {
                    this.coroutineScope.launch {
                        // Cancelling only closes the sheet, and authorization is not started.
                        bottomSheetState.hide()
                    }
                },
            ),
        )
    }

    /**
     * The current token may be null and is passed through as is, unlike the FTP login and
     * password, which fall back to an empty string.
     */
    private suspend fun showEditYandexDiskToken() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                value = mutableStateOf(screenState.exchangeSettings?.yandexDiskSettings?.token),
                title = resourcesProvider.getString(R.string.title_settings_exchange_profile_yandex_disk_token),
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept)
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        // A null yandexDiskSettings stays null after copy, so the new token is
                        // lost in that case.
                        screenState.exchangeSettings = screenState.exchangeSettings?.let { settings ->
                            settings.copy(yandexDiskSettings = settings.yandexDiskSettings?.copy(token = result.value))
                        }
                    }
                },
            )
        )
    }

    private suspend fun showSelectExchangeType() {
        // The order here is the order shown. ONLINE is present only while
        // licenseProvider.isAllowOnline() is true, so the positions of FTP and YANDEX_DISK shift
        // with the license. Indices must come from this list, never from ExchangeType ordinals.
        val items = buildList {
            add(ExchangeType.LOCAL)
            if (licenseProvider.isAllowOnline()) {
                add(ExchangeType.ONLINE)
            }
            add(ExchangeType.FTP)
            add(ExchangeType.YANDEX_DISK)
        }
        // indexOf gives -1 when the current type is not in items, for example ONLINE saved while
        // the license no longer allows it, or when exchangeSettings is null. In that case no entry
        // matches the current setting.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedIndex = mutableStateOf(items.indexOf(screenState.exchangeSettings?.exchangeType)),
                isSearchEnabled = false,
                title = resourcesProvider.getString(R.string.title_exchange_type),
                items = items,
                itemText = { _, item -> item.stringValue(resourcesProvider) },
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select),
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        // result.item is taken from the license-filtered items, so only a type
                        // offered in this list can be stored.
                        screenState.exchangeSettings = screenState.exchangeSettings?.copy(exchangeType = result.item)
                    }
                },
            )
        )
    }

    private suspend fun showSelectLoadEncoding() {
        // The ordinal works as the selected index only because items is Encoding.entries in
        // declaration order. A filtered or reordered list would need indexOf instead. A null
        // encoding or null settings gives a null index.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedIndex = mutableStateOf(screenState.exchangeSettings?.loadDataEncoding?.ordinal),
                title = resourcesProvider.getString(R.string.title_settings_exchange_load_encoding),
                items = Encoding.entries,
                itemText = { _, item -> item.name },
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select),
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        screenState.exchangeSettings = screenState.exchangeSettings?.copy(loadDataEncoding = result.item)
                    }
                },
            )
        )
    }

    private suspend fun showSelectUnloadEncoding() {
        // This uses the same ordinal-as-index rule as the load encoding sheet, and it holds only
        // while items stays Encoding.entries.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedIndex = mutableStateOf(screenState.exchangeSettings?.unloadDataEncoding?.ordinal),
                title = resourcesProvider.getString(R.string.title_settings_exchange_unload_encoding),
                items = Encoding.entries,
                itemText = { _, item -> item.name },
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select),
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        screenState.exchangeSettings = screenState.exchangeSettings?.copy(unloadDataEncoding = result.item)
                    }
                },
            )
        )
    }

    /**
     * When onlineEndpointInputData is null no sheet is shown and the event has no effect. The text
     * field states belong to that object in screenState and are not created here, so this method
     * never resets what was typed.
     */
    private suspend fun showInputOnlineEndpoint() {
        screenState.onlineEndpointInputData
            ?.let { endpointInputData ->
                bottomSheetState.show(
                    AppBottomSheetState.Content.CommitWithContent(
                        title = resourcesProvider.getString(R.string.title_settings_exchange_online_publication_address),
                        isDestructiveAction = true,
                        positiveButton = positiveBottomSheetButtonData(
                            text = resourcesProvider.getString(R.string.action_accept),
                        ),
                        // The endpoint is rebuilt from the input fields when Accept is pressed.
                        onPositiveAction = {
                            coroutineScope.launch {
                                HideAndUpdateOnlineEndpoint(this@SettingsExchangeScreenBottomSheetHandler, endpointInputData)()
                            }
                        },
                        content = {
                            OnlineEndpointSheetContent(this@SettingsExchangeScreenBottomSheetHandler, endpointInputData).Content()
                        }
                    )
                )
            }
    }

    /**
     * A null username is passed through unchanged; the result replaces only username in
     * onlineSettings.
     */
    private suspend fun showInputOnlineUsername() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                value = mutableStateOf(screenState.exchangeSettings?.onlineSettings?.username),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_username),
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_apply)
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        screenState.exchangeSettings = screenState.exchangeSettings?.let { settings ->
                            settings.copy(onlineSettings = settings.onlineSettings?.copy(username = result.value))
                        }
                    }
                }
            )
        )
    }

    /**
     * The password is edited with a Password keyboard; the result replaces only the password in
     * onlineSettings.
     */
    private suspend fun showInputOnlinePassword() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                value = mutableStateOf(screenState.exchangeSettings?.onlineSettings?.password),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_password),
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_apply)
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        screenState.exchangeSettings = screenState.exchangeSettings?.let { settings ->
                            settings.copy(onlineSettings = settings.onlineSettings?.copy(password = result.value))
                        }
                    }
                },
                keyboardType = KeyboardType.Password,
                passwordVisibility = true,
            )
        )
    }

    /**
     * The value goes straight into writeTimeoutSeconds, with the INT_POSITIVE corrector applied to
     * typing. The FTP port instead needs text parsing.
     */
    private suspend fun showInputOnlineWriteTimeoutSeconds() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditInt(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                value = mutableStateOf(screenState.exchangeSettings?.onlineSettings?.writeTimeoutSeconds),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_connect_timeout),
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_apply)
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        screenState.exchangeSettings = screenState.exchangeSettings?.let { settings ->
                            settings.copy(onlineSettings = settings.onlineSettings?.copy(writeTimeoutSeconds = result.value))
                        }
                    }
                },
                keyboardCorrector = KeyboardCorrector(TypeCorrector.INT_POSITIVE),
            )
        )
    }

    /**
     * This is the read-timeout counterpart of the write-timeout sheet, with the same corrector and
     * the same null-settings behaviour.
     */
    private suspend fun showInputOnlineReadTimeoutSeconds() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditInt(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                value = mutableStateOf(screenState.exchangeSettings?.onlineSettings?.readTimeoutSeconds),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_read_timeout),
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_apply)
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        screenState.exchangeSettings = screenState.exchangeSettings?.let { settings ->
                            settings.copy(onlineSettings = settings.onlineSettings?.copy(readTimeoutSeconds = result.value))
                        }
                    }
                },
                keyboardCorrector = KeyboardCorrector(TypeCorrector.INT_POSITIVE),
            )
        )
    }

    /**
     * The certificate password uses a plain EditText, without the Password keyboard type that the
     * online password sheet sets.
     */
    private suspend fun showInputOnlineCertificatePassword() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                value = mutableStateOf(screenState.exchangeSettings?.onlineSettings?.certificatePassword),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_certificate_password),
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_apply)
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        screenState.exchangeSettings = screenState.exchangeSettings?.let { settings ->
                            settings.copy(onlineSettings = settings.onlineSettings?.copy(certificatePassword = result.value))
                        }
                    }
                },
            )
        )
    }

    private suspend fun showSelectOnlineCertificateProtocol() {
        val items = WebProtocol.entries
        // indexOfFirst gives -1 when no protocol matches, which includes the case where
        // onlineSettings or exchangeSettings is null.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedIndex = mutableStateOf(items.indexOfFirst {
                    it == screenState.exchangeSettings?.onlineSettings?.certificateProtocol
                }),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_certificate_protocol),
                items = items,
                itemText = { _, item -> item.name },
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select)
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        screenState.exchangeSettings = screenState.exchangeSettings?.let { settings ->
                            settings.copy(onlineSettings = settings.onlineSettings?.copy(certificateProtocol = result.item))
                        }
                    }
                },
            )
        )
    }

    private suspend fun showSelectOnlineWebProtocolScheme() {
        val items = WebProtocolScheme.entries
        // As with the certificate protocol, a missing or null scheme yields -1 as the selected
        // index.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedIndex = mutableStateOf(items.indexOfFirst {
                    it == screenState.exchangeSettings?.onlineSettings?.webProtocolScheme
                }),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_certificate_protocol_scheme),
                items = items,
                itemText = { _, item -> item.stringValue(resourcesProvider) },
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select)
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        screenState.exchangeSettings = screenState.exchangeSettings?.let { settings ->
                            settings.copy(onlineSettings = settings.onlineSettings?.copy(webProtocolScheme = result.item))
                        }
                    }
                },
            )
        )
    }

    /**
     * A null address is passed to the field unchanged; the result replaces address only within an
     * existing ftpSettings.
     */
    private suspend fun showEditFtpAddress() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                value = mutableStateOf(screenState.exchangeSettings?.ftpSettings?.address),
                title = resourcesProvider.getString(R.string.title_settings_exchange_profile_ftp_address),
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept)
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        screenState.exchangeSettings = screenState.exchangeSettings?.let { settings ->
                            settings.copy(ftpSettings = settings.ftpSettings?.copy(address = result.value))
                        }
                    }
                }
            )
        )
    }

    /**
     * A null port opens as an empty field rather than the text "null".
     */
    private suspend fun showEditFtpPort() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                value = mutableStateOf(screenState.exchangeSettings?.ftpSettings?.port?.toString() ?: ""),
                title = resourcesProvider.getString(R.string.title_settings_exchange_profile_ftp_port),
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept)
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        // The port is edited as text and parsed back with toIntOrNull. "21"
                        // becomes 21, while an empty entry, a non-numeric one, or one beyond Int
                        // range such as "99999999999" stores a null port instead of throwing.
                        screenState.exchangeSettings = screenState.exchangeSettings?.let { settings ->
                            settings.copy(ftpSettings = settings.ftpSettings?.copy(port = result.value.toIntOrNull()))
                        }
                    }
                },
                keyboardType = KeyboardType.Number
            )
        )
    }

    /**
     * A null login opens as empty text, unlike the FTP address and the token, which pass null
     * through.
     */
    private suspend fun showEditFtpLogin() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                value = mutableStateOf(screenState.exchangeSettings?.ftpSettings?.login ?: ""),
                title = resourcesProvider.getString(R.string.title_settings_exchange_profile_ftp_login),
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept)
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        screenState.exchangeSettings = screenState.exchangeSettings?.let { settings ->
                            settings.copy(ftpSettings = settings.ftpSettings?.copy(login = result.value))
                        }
                    }
                },
                keyboardType = KeyboardType.Text
            )
        )
    }

    /**
     * A null password opens as empty text. keyboardType is Text here, unlike the online password
     * sheet.
     */
    private suspend fun showEditFtpPassword() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                sheetData = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                value = mutableStateOf(screenState.exchangeSettings?.ftpSettings?.password ?: ""),
                title = resourcesProvider.getString(R.string.title_settings_exchange_profile_ftp_password),
                positiveButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept)
                ),
                onResult = { result ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        screenState.exchangeSettings = screenState.exchangeSettings?.let { settings ->
                            settings.copy(ftpSettings = settings.ftpSettings?.copy(password = result.value))
                        }
                    }
                },
                keyboardType = KeyboardType.Text
            )
        )
    }
}

/**
 * remember has no keys, so the first arguments are kept for this composition's lifetime and later
 * ones are ignored.
 */
@Composable
fun rememberSettingsExchangeScreenBottomSheetHandler(
    screenState: SettingsExchangeScreenState,
    resourcesProvider: ResourcesProvider,
    bottomSheetState: AppBottomSheetState,
    coroutineScope: CoroutineScope,
    licenseProvider: LicenseProvider = LocalLicenseProvider.current
) = remember {
    SettingsExchangeScreenBottomSheetHandler(
        screenState, resourcesProvider, bottomSheetState, coroutineScope, licenseProvider
    )
}
