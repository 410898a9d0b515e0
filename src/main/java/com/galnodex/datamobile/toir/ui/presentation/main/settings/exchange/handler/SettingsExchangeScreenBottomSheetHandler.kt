/*
 * Turns the bottom-sheet events of the exchange settings screen into sheets and feeds accepted
 * values back into the screen state. handle sends each event to one show function, which reads the
 * starting value from screenState.exchangeSettings (or screenState.onlineEndpointInputData),
 * builds the sheet content and passes it to bottomSheetState.show. Each commit callback starts a
 * coroutine on the injected scope. There the value is written through screenState, either by the
 * top-level handle…Selected functions of this package, which hide the sheet before storing, or by
 * helper objects and functions called with this handler. The handler keeps no state beyond its
 * five constructor references, and the Composable factory at the end keeps one instance across
 * recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardType
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.negativeBottomSheetButtonData
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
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
 * Opens the bottom sheets of the exchange settings screen and writes accepted values back through
 * the update functions of screenState. If exchangeSettings is null, or the nested section being
 * edited is null, the entered value is discarded.
 */
class SettingsExchangeScreenBottomSheetHandler(
    internal val screenState: SettingsExchangeScreenState,
    internal val resourcesProvider: ResourcesProvider,
    internal val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val licenseProvider: LicenseProvider
) {

    /**
     * Sends one bottom-sheet event to the show function that builds its sheet. actionHandler is
     * passed on only for the exit confirmation and the Yandex Disk authorization confirmation,
     * whose button callbacks hand it to navigateBackAfterCommitExit and
     * startYandexDiskAuthorizationAfterConfirm; every other branch ignores it. The commit
     * callbacks run later, in their own coroutines, after this call has returned.
     */
    suspend fun handle(
        event: SettingsExchangeScreenEvent.BottomSheet,
        actionHandler: SettingsExchangeActionHandler
    ) {
        // Events that carry data, such as the hint's title and text, are matched by type with is,
        // while the online-settings events are compared by equality against the event value
        // itself. A BottomSheet event with no branch here reaches else and opens no sheet, so a
        // new event needs a new branch.
        when (event) {
            is SettingsExchangeScreenEvent.BottomSheet.ShowSettingsHint -> {
                // The title and hint text come from the event rather than from string resources,
                // so the sender decides what is shown.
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

            // Each online branch opens one field of onlineSettings, except the endpoint branch,
            // which may open nothing (see showInputOnlineEndpoint).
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
     * This is an informational sheet with no buttons.
     */
    private suspend fun showSettingsHint(title: String, hint: String) {
        // The lambda captures title and hint when the sheet is shown, and the sheet body is
        // whatever SettingsHintContent draws for them.
        bottomSheetState.show(
            AppBottomSheetState.Content.Custom(
                content = { SettingsHintContent(title, hint) }
            )
        )
    }

    /**
     * The positive button keeps the user on the screen, and the negative button is the exit that
     * matches the exit-without-save texts.
     */
    private suspend fun showCommitExit(actionHandler: SettingsExchangeActionHandler) {
        // Staying is wired to onCommit and leaving to onDismiss, paired with the positive stay
        // button and the negative exit button. Changing the button texts without swapping these
        // callbacks would make each button do the other's action.
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title = resourcesProvider.getString(R.string.dialog_settings_exchange_commit_exit_without_save_title), // Заголовок
                text = resourcesProvider.getString(R.string.dialog_settings_exchange_commit_exit_without_save_message), // Сообщение
                question = resourcesProvider.getString(R.string.dialog_settings_exchange_commit_exit_without_save_question), // Вопрос
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_to_stay),
                ),
                dismissButton = negativeBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_do_exit),
                ),
                onDismiss = {
                    this.coroutineScope.launch {
                        // The exit path runs in a coroutine on the handler's scope. It receives
                        // the actionHandler from the handle call that opened this sheet, so the
                        // sheet holds that reference until a button is pressed.
                        navigateBackAfterCommitExit(actionHandler)
                    }
                },
                onCommit = {
                    this.coroutineScope.launch {
                        hideCommitExitSheet()
                    }
                }
            )
        )
    }

    /**
     * Asks for confirmation before Yandex Disk authorization. The authorize button is the commit
     * button and hands actionHandler to startYandexDiskAuthorizationAfterConfirm. The cancel
     * button runs hideYandexDiskAuthConfirmSheet, which gets no actionHandler and so cannot start
     * authorization.
     */
    private suspend fun showConfirmYandexDiskAuth(actionHandler: SettingsExchangeActionHandler) {
        bottomSheetState.show(
            AppBottomSheetState.Content.Commit(
                title =  resourcesProvider.getString(R.string.dialog_settings_yandex_disk_need_authorization_info_title),
                text = resourcesProvider.getString(R.string.dialog_settings_yandex_disk_need_authorization_info_message),
                question = resourcesProvider.getString(R.string.dialog_settings_yandex_disk_need_authorization_info_question),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_exchange_settings_yandex_disk_authorize),
                ),
                dismissButton = negativeBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_cancel),
                ),
                onCommit = {
                    this.coroutineScope.launch {
                        // The sheet is hidden before the authorization action, in the same
                        // coroutine.
                        startYandexDiskAuthorizationAfterConfirm(actionHandler)
                    }
                },
                onDismiss = {
                    this.coroutineScope.launch {
                        hideYandexDiskAuthConfirmSheet()
                    }
                },
            ),
        )
    }

    /**
     * A null token opens as an empty field.
     */
    private suspend fun showEditYandexDiskToken() {
        // Every sheet in this class starts with data state SUCCESS, because its starting value
        // comes straight from screenState with no loading step before display. Here the starting
        // text is the stored Yandex Disk token.
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(screenState.exchangeSettings?.yandexDiskSettings?.token ?: ""),
                title = resourcesProvider.getString(R.string.title_settings_exchange_profile_yandex_disk_token),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept)
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        // A null yandexDiskSettings stays null in the update, so the new token is
                        // lost in that case.
                        HideAndUpdateYandexDiskToken(this@SettingsExchangeScreenBottomSheetHandler, bottomSheetState, result)()
                    }
                },
            )
        )
    }

    /**
     * Lets the user pick the exchange type, offering only the types the license permits.
     */
    private suspend fun showSelectExchangeType() {
        // The list is rebuilt on every call, so isAllowOnline is asked each time the sheet opens,
        // and a changed license shows on the next open.
        val items = buildList {
            add(ExchangeType.LOCAL)
            // Positions shift with the license. With online allowed the list is LOCAL, ONLINE,
            // FTP, YANDEX_DISK, and FTP sits at index 2; without it FTP sits at index 1. That is
            // why the selection below is looked up in items rather than taken from the enum
            // ordinal.
            if (licenseProvider.isAllowOnline()) {
                add(ExchangeType.ONLINE)
            }
            add(ExchangeType.FTP)
            add(ExchangeType.YANDEX_DISK)
        }
        // indexOf returns -1 when exchangeSettings is null or the stored type is not in items, for
        // example ONLINE saved earlier while the license now disallows it. Search is turned off
        // for this short list, and each row is labelled with the type's stringValue from
        // resources.
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = mutableStateOf(items.indexOf(screenState.exchangeSettings?.exchangeType)),
                isHasSearch = false,
                title = resourcesProvider.getString(R.string.title_exchange_type),
                values = items,
                textItem = { _, item -> item.stringValue(resourcesProvider) },
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select),
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        // result.data is taken from the license-filtered items, so only a type
                        // offered in this list can be stored.
                        handleExchangeTypeSelected(this@SettingsExchangeScreenBottomSheetHandler, result)
                    }
                },
            )
        )
    }

    /**
     * The rows are the full Encoding.entries in declaration order, so an encoding's ordinal equals
     * its row index and serves directly as the selected index. A null exchangeSettings or
     * loadDataEncoding gives a null selection rather than -1. Reordering the enum keeps this
     * correct, but filtering the list would break it.
     */
    private suspend fun showSelectLoadEncoding() {
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = mutableStateOf(screenState.exchangeSettings?.loadDataEncoding?.ordinal),
                title = resourcesProvider.getString(R.string.title_settings_exchange_load_encoding),
                values = Encoding.entries,
                textItem = loadEncodingLabel,
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select),
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        // The commit handler hides the sheet before it looks at the result, so the
                        // sheet closes even when no encoding comes back.
                        handleLoadEncodingSelected(this@SettingsExchangeScreenBottomSheetHandler, result)
                    }
                },
            )
        )
    }

    /**
     * Mirrors the load encoding sheet for unloadDataEncoding, with its own title, label lambda and
     * commit handler; the same ordinal-as-index rule applies.
     */
    private suspend fun showSelectUnloadEncoding() {
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = mutableStateOf(screenState.exchangeSettings?.unloadDataEncoding?.ordinal),
                title = resourcesProvider.getString(R.string.title_settings_exchange_unload_encoding),
                values = Encoding.entries,
                textItem = unloadEncodingLabel,
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select),
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        handleUnloadEncodingSelected(this@SettingsExchangeScreenBottomSheetHandler, result)
                    }
                },
            )
        )
    }

    /**
     * When onlineEndpointInputData is null no sheet is shown and the event has no effect. The
     * input data is read once here, so the content and the accept button share its text field
     * states.
     */
    private suspend fun showInputOnlineEndpoint() {
        // Only the endpoint sheet uses CommitWithContent. Its body is a composable built from the
        // handler and the input data, and it has an accept button only.
        screenState.onlineEndpointInputData
            ?.let { endpointInputData ->
                bottomSheetState.show(
                    AppBottomSheetState.Content.CommitWithContent(
                        title = resourcesProvider.getString(R.string.title_settings_exchange_online_publication_address),
                        commitButton = positiveBottomSheetButtonData(
                            text = resourcesProvider.getString(R.string.action_accept),
                        ),
                        // The endpoint is rebuilt from the input fields when Accept is pressed.
                        onCommit = {
                            coroutineScope.launch {
                                // The helper is built with the handler and the captured input
                                // data, then invoked at once with (), all inside the launched
                                // coroutine.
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
     * The result replaces only username in onlineSettings.
     */
    private suspend fun showInputOnlineUsername() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(screenState.exchangeSettings?.onlineSettings?.username ?: ""),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_username),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_apply)
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        HideAndUpdateOnlineUsername(this@SettingsExchangeScreenBottomSheetHandler, result)()
                    }
                }
            )
        )
    }

    /**
     * Works like the username sheet but edits the online password with the password keyboard type;
     * a null onlineSettings or password opens an empty field.
     */
    private suspend fun showInputOnlinePassword() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(screenState.exchangeSettings?.onlineSettings?.password ?: ""),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_password),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_apply)
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        HideAndUpdateOnlinePassword(this@SettingsExchangeScreenBottomSheetHandler, result)()
                    }
                },
                keyboardType = KeyboardType.Password,
            )
        )
    }

    /**
     * Edits writeTimeoutSeconds as an Int. A null exchangeSettings, onlineSettings or value opens
     * the field at 0, not empty, since the Elvis default keeps the state an Int. A
     * KeyboardCorrector built with TypeCorrector.INT_POSITIVE goes to the sheet along with the
     * value.
     */
    private suspend fun showInputOnlineWriteTimeoutSeconds() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditInt(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(screenState.exchangeSettings?.onlineSettings?.writeTimeoutSeconds ?: 0),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_connect_timeout),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_apply)
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        HideAndUpdateOnlineWriteTimeoutSeconds(this@SettingsExchangeScreenBottomSheetHandler, result)()
                    }
                },
                keyboardCorrector = KeyboardCorrector(TypeCorrector.INT_POSITIVE),
            )
        )
    }

    /**
     * Same flow as the write timeout sheet, for readTimeoutSeconds: it starts at 0 when nothing is
     * stored and passes the same kind of corrector.
     */
    private suspend fun showInputOnlineReadTimeoutSeconds() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditInt(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(screenState.exchangeSettings?.onlineSettings?.readTimeoutSeconds ?: 0),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_read_timeout),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_apply)
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        HideAndUpdateOnlineReadTimeoutSeconds(this@SettingsExchangeScreenBottomSheetHandler, result)()
                    }
                },
                keyboardCorrector = KeyboardCorrector(TypeCorrector.INT_POSITIVE),
            )
        )
    }

    /**
     * Edits the certificate password as text, opening with the stored value or with an empty field
     * when onlineSettings or the password is null.
     */
    private suspend fun showInputOnlineCertificatePassword() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(screenState.exchangeSettings?.onlineSettings?.certificatePassword ?: ""),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_certificate_password),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_apply)
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        HideAndUpdateOnlineCertificatePassword(this@SettingsExchangeScreenBottomSheetHandler, result)()
                    }
                },
            )
        )
    }

    /**
     * Lets the user choose the certificate protocol from every WebProtocol entry, each labelled by
     * its constant name.
     */
    private suspend fun showSelectOnlineCertificateProtocol() {
        val items = WebProtocol.entries
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = mutableStateOf(items.indexOfFirst {
                    // The selection uses indexOfFirst with equality, so a null exchangeSettings,
                    // onlineSettings or protocol matches no entry and yields -1. The encoding
                    // sheets give null in the same case.
                    it == screenState.exchangeSettings?.onlineSettings?.certificateProtocol
                }),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_certificate_protocol),
                values = items,
                textItem = onlineCertificateProtocolLabel,
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select)
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        handleOnlineCertificateProtocolSelected(this@SettingsExchangeScreenBottomSheetHandler, result)
                    }
                },
            )
        )
    }

    /**
     * Same pattern as the certificate protocol sheet, for webProtocolScheme, except that rows are
     * labelled with stringValue(resourcesProvider) rather than the constant name.
     */
    private suspend fun showSelectOnlineWebProtocolScheme() {
        val items = WebProtocolScheme.entries
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = mutableStateOf(items.indexOfFirst {
                    // With no stored scheme, indexOfFirst finds nothing and the selection is -1.
                    it == screenState.exchangeSettings?.onlineSettings?.webProtocolScheme
                }),
                title = resourcesProvider.getString(R.string.title_settings_exchange_online_certificate_protocol_scheme),
                values = items,
                textItem = { _, item -> item.stringValue(resourcesProvider) },
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select)
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        handleOnlineWebProtocolSchemeSelected(this@SettingsExchangeScreenBottomSheetHandler, result)
                    }
                },
            )
        )
    }

    /**
     * A null address opens as an empty field; the result replaces address only within an existing
     * ftpSettings.
     */
    private suspend fun showEditFtpAddress() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(screenState.exchangeSettings?.ftpSettings?.address ?: ""),
                title = resourcesProvider.getString(R.string.title_settings_exchange_profile_ftp_address),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept)
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        // The FTP fields are stored through update functions called on this
                        // handler rather than through helper objects, with the sheet result passed
                        // straight in.
                        updateFtpAddressFromResult(result)
                    }
                }
            )
        )
    }

    /**
     * The port is an integer but is edited as text with a number keyboard. A null ftpSettings or
     * port opens empty, and a stored port 2121 opens as "2121".
     */
    private suspend fun showEditFtpPort() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(screenState.exchangeSettings?.ftpSettings?.port?.toString() ?: ""),
                title = resourcesProvider.getString(R.string.title_settings_exchange_profile_ftp_port),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept)
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        // The port is edited as text and parsed back with toIntOrNull.
                        updateFtpPortFromResult(result)
                    }
                },
                keyboardType = KeyboardType.Number
            )
        )
    }

    /**
     * A null login opens as empty text.
     */
    private suspend fun showEditFtpLogin() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(screenState.exchangeSettings?.ftpSettings?.login ?: ""),
                title = resourcesProvider.getString(R.string.title_settings_exchange_profile_ftp_login),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept)
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        updateFtpLoginFromResult(result)
                    }
                },
                keyboardType = KeyboardType.Text
            )
        )
    }

    /**
     * Opens with the stored FTP password or empty text, using the text keyboard type like the
     * login sheet.
     */
    private suspend fun showEditFtpPassword() {
        bottomSheetState.show(
            AppBottomSheetState.Content.EditText(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                valueState = mutableStateOf(screenState.exchangeSettings?.ftpSettings?.password ?: ""),
                title = resourcesProvider.getString(R.string.title_settings_exchange_profile_ftp_password),
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_accept)
                ),
                onCommit = { result ->
                    coroutineScope.launch {
                        updateFtpPasswordFromResult(result)
                    }
                },
                keyboardType = KeyboardType.Text
            )
        )
    }
}

/**
 * remember has no keys, so the handler built on the first composition is kept for as long as this
 * call stays in composition. Arguments passed on later recompositions, including a new screenState
 * or scope, do not reach it. licenseProvider defaults to the current LocalLicenseProvider value.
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
