package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.indicator.LoadDataIndicator
import com.galnodex.component.ui.element.switch_.AppSwitch
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.AppBackHandler
import com.galnodex.datamobile.toir.data.prefs.entities.ExchangeSettingsEntity
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.ui.base.ActionHandlerScreen
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingEditableItemValueContent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.category.SettingListItemValueContent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.SettingsExchangeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.rememberSettingsExchangeActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.rememberSettingsExchangeScreenBottomSheetHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.rememberSettingsExchangeScreenNotificationHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler.rememberSettingsExchangeViewModelEventHandler
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Reading this local outside ActionHandlerScreen throws, see
 * [LocalSettingsExchangeActionHandlerDefault].
 */
private val LocalSettingsExchangeActionHandler: ProvidableCompositionLocal<SettingsExchangeActionHandler> =
    staticCompositionLocalOf(LocalSettingsExchangeActionHandlerDefault)

/**
 * Экран настроек обмена данными.
 *
 * The settings are edited in [screenState] only; nothing is stored until the save button is
 * pressed. Leaving the screen with unsaved changes asks for confirmation.
 *
 * @param viewModel ViewModel экрана настроек обмена.
 * @param screenState Состояние экрана.
 */
@Composable
fun SettingsExchangeScreen(
    viewModel: SettingsExchangeViewModel = koinViewModel(),
    screenState: SettingsExchangeScreenState = rememberSettingsExchangeScreenState(
        SettingsExchangeScreenState.ScreenState.LOADING
    ),
) {
    val navigator = LocalNavigator.current
    val resources = LocalResources.current
    val notificationBus = LocalNotificationBus.current
    val activityEventBus = LocalActivityEventBus.current
    val toolbarState = LocalToolbarState.current
    val bottomSheetState = LocalBottomSheetState.current
    val appScreenState = LocalScreenState.current
    /** Область корутин экрана */
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    /** Объект построения сценариев действий */
    val component = rememberSettingsExchangeScreenComponent()
    /** Объект обработки сценариев в модальном окне */
    val bottomSheetHandler = rememberSettingsExchangeScreenBottomSheetHandler(
        screenState,
        resources,
        bottomSheetState,
        coroutineScope
    )
    /** Объект обработки действий на экране */
    val actionHandler = rememberSettingsExchangeActionHandler(
        viewModel,
        component,
        navigator
    ) { handler, event ->
        coroutineScope.launch {
            // Bottom sheet work is launched in the screen's remembered scope, so it is cancelled
            // when the screen leaves the composition.
            SettingsExchangeBottomSheetEventHandling(bottomSheetHandler, event, handler)()
        }
    }
    /** Объект обработки событий вью модели */
    val viewModelEventHandler = rememberSettingsExchangeViewModelEventHandler(screenState)
    /** Объект обработки уведомлений */
    val notificationEventHandler = rememberSettingsExchangeScreenNotificationHandler(notificationBus, resources)

    // The back press is answered by the view model, which compares the edited settings with the
    // stored ones.
    AppBackHandler {
        actionHandler.handle(SettingsExchangeScreenAction.HandleBackPressed(screenState.exchangeSettings))
        true
    }

    // Отключить сканирование на экране
    LaunchedEffect(Unit) {
        appScreenState.isCanScan = false
        appScreenState.isHasSoftFloatingScanButton = false
    }
    // Кастомизация экрана
    LaunchedEffect(Unit) {
        toolbarState.title = resources.getString(R.string.title_settings_profiles_category_item_exchange)
        toolbarState.isVisible = true
        toolbarState.scrollState = scrollState
    }
    // Подписка на новые намерения Activity (возврат из авторизации Яндекс диска)
    LaunchedEffect(Unit) {
        activityEventBus.eventFlow.collect(SettingsExchangeNewIntentCollector(actionHandler))
    }
    // Подписка на события вью модели
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect(
            SettingsExchangeViewModelEventCollector(viewModelEventHandler, actionHandler, notificationEventHandler)
        )
    }
    // Declared after the collector effect so the collector is launched first and receives the
    // loaded settings.
    LaunchedEffect(Unit) {
        actionHandler.handle(SettingsExchangeScreenAction.Init)
    }

    ActionHandlerScreen(LocalSettingsExchangeActionHandler provides actionHandler) {
        SettingsExchangeScreenContent(screenState, scrollState)
    }
}

@Composable
private fun SettingsExchangeScreenContent(
    screenState: SettingsExchangeScreenState,
    scrollState: androidx.compose.foundation.ScrollState,
) {
    val settings = screenState.exchangeSettings
    // Until the settings are loaded only the indicator is shown.
    if (screenState.screenState == SettingsExchangeScreenState.ScreenState.LOADING || settings == null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppTheme.paddings.indicator.values()),
            contentAlignment = Alignment.TopCenter
        ) {
            LoadDataIndicator()
        }
        return
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(AppTheme.paddings.content.values()),
            verticalArrangement = Arrangement.spacedBy(AppTheme.sizes.listSpacer),
        ) {
            ExchangeTypeContent(settings)
            // Only the block of the selected exchange type is shown; the others keep their values.
            when (settings.exchangeType) {
                ExchangeType.LOCAL -> LocalExchangeContent(screenState.exchangeLocalPath)
                ExchangeType.ONLINE -> OnlineExchangeContent(screenState, settings)
                ExchangeType.FTP -> FtpExchangeContent(screenState, settings)
                ExchangeType.YANDEX_DISK -> YandexDiskExchangeContent(settings)
            }
            EncodingContent(screenState, settings)
        }
        Footer(settings)
    }
}

@Composable
private fun ExchangeTypeContent(settings: ExchangeSettingsEntity) {
    val resources = LocalResources.current
    val actionHandler = LocalSettingsExchangeActionHandler.current
    SettingsListValue(
        title = resources.getString(R.string.title_exchange_type),
        value = settings.exchangeType.stringValue(resources),
        onClick = { actionHandler.handle(SettingsExchangeScreenAction.ShowSelectExchangeType) }
    )
}

@Composable
private fun LocalExchangeContent(exchangeLocalPath: String?) {
    val resources = LocalResources.current
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TitleText(text = resources.getString(R.string.title_settings_exchange_local_path))
        SettingEditableItemValueContent(
            modifier = Modifier.padding(top = 4.dp),
            value = exchangeLocalPath,
            enabled = false,
            onClick = {}
        )
    }
}

@Composable
private fun OnlineExchangeContent(
    screenState: SettingsExchangeScreenState,
    settings: ExchangeSettingsEntity,
) {
    val resources = LocalResources.current
    val actionHandler = LocalSettingsExchangeActionHandler.current
    val online = settings.onlineSettings ?: return
    SettingsEditableValue(
        title = resources.getString(R.string.title_settings_exchange_online_publication_address),
        value = online.endpoint,
        onClick = { actionHandler.handle(SettingsExchangeScreenAction.ShowInputOnlineEndpoint) }
    )
    SettingsEditableValue(
        title = resources.getString(R.string.title_settings_exchange_online_username),
        value = online.username,
        onClick = { actionHandler.handle(SettingsExchangeScreenAction.ShowInputOnlineUsername) }
    )
    SettingsEditableValue(
        title = resources.getString(R.string.title_settings_exchange_online_password),
        value = online.password.hidden(),
        onClick = { actionHandler.handle(SettingsExchangeScreenAction.ShowInputOnlinePassword) }
    )
    SettingsEditableValue(
        title = resources.getString(R.string.title_settings_exchange_online_connect_timeout),
        value = online.writeTimeoutSeconds.toString(),
        onClick = OnlineWriteTimeoutClickHandler(actionHandler)
    )
    SettingsEditableValue(
        title = resources.getString(R.string.title_settings_exchange_online_read_timeout),
        value = online.readTimeoutSeconds.toString(),
        onClick = OnlineReadTimeoutClickHandler(actionHandler)
    )
    SettingsListValue(
        title = resources.getString(R.string.title_settings_exchange_online_certificate_protocol_scheme),
        value = online.webProtocolScheme.stringValue(resources),
        onClick = OnlineWebProtocolSchemeClickHandler(actionHandler)
    )
    AppSwitch(
        modifier = Modifier.fillMaxWidth(),
        text = resources.getString(R.string.title_settings_exchange_online_ignore_remote_ssl_certificates),
        checked = online.isIgnoreRemoteSslCertificates,
        onCheckedChange = OnlineIgnoreRemoteSslCertificatesChangeHandler(screenState)
    )
    AppSwitch(
        modifier = Modifier.fillMaxWidth(),
        text = resources.getString(R.string.title_settings_exchange_online_use_certificates),
        checked = online.useCertificates,
        onCheckedChange = OnlineUseCertificatesChangeHandler(screenState)
    )
    // The certificate fields matter only while certificates are used.
    if (online.useCertificates) {
        SettingsEditableValue(
            title = resources.getString(R.string.title_settings_exchange_online_certificate_password),
            value = online.certificatePassword?.hidden(),
            onClick = OnlineCertificatePasswordClickHandler(actionHandler)
        )
        SettingsListValue(
            title = resources.getString(R.string.title_settings_exchange_online_certificate_protocol),
            value = online.certificateProtocol.name,
            onClick = OnlineCertificateProtocolClickHandler(actionHandler)
        )
    }
}

@Composable
private fun FtpExchangeContent(
    screenState: SettingsExchangeScreenState,
    settings: ExchangeSettingsEntity,
) {
    val resources = LocalResources.current
    val actionHandler = LocalSettingsExchangeActionHandler.current
    val ftp = settings.ftpSettings ?: return
    SettingsEditableValue(
        title = resources.getString(R.string.title_settings_exchange_profile_ftp_address),
        value = ftp.address,
        onClick = { actionHandler.handle(SettingsExchangeScreenAction.ShowInputFtpAddress) }
    )
    SettingsEditableValue(
        title = resources.getString(R.string.title_settings_exchange_profile_ftp_port),
        value = ftp.port?.toString(),
        onClick = { actionHandler.handle(SettingsExchangeScreenAction.ShowInputFtpPort) }
    )
    SettingsEditableValue(
        title = resources.getString(R.string.title_settings_exchange_profile_ftp_login),
        value = ftp.login,
        onClick = FtpLoginClickHandler(actionHandler)
    )
    SettingsEditableValue(
        title = resources.getString(R.string.title_settings_exchange_profile_ftp_password),
        value = ftp.password?.hidden(),
        onClick = FtpPasswordClickHandler(actionHandler)
    )
    AppSwitch(
        modifier = Modifier.fillMaxWidth(),
        text = resources.getString(R.string.title_settings_exchange_profile_ftp_use_ftps),
        checked = ftp.useFtps == true,
        onCheckedChange = { screenState.updateFtpUseFtps(it) }
    )
    // Implicit FTPS is a kind of FTPS, so it is offered only while FTPS is on.
    if (ftp.useFtps == true) {
        AppSwitch(
            modifier = Modifier.fillMaxWidth(),
            text = resources.getString(R.string.title_settings_exchange_profile_ftp_use_implicit_ftps),
            checked = ftp.useImplicitFtps == true,
            onCheckedChange = { screenState.updateFtpUseImplicitFtps(it) }
        )
    }
}

@Composable
private fun YandexDiskExchangeContent(settings: ExchangeSettingsEntity) {
    val resources = LocalResources.current
    val actionHandler = LocalSettingsExchangeActionHandler.current
    SettingsEditableValue(
        title = resources.getString(R.string.title_settings_exchange_profile_yandex_disk_token),
        value = settings.yandexDiskSettings?.token?.hidden(),
        onClick = YandexDiskTokenClickHandler(actionHandler)
    )
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        text = resources.getString(R.string.action_exchange_settings_yandex_disk_authorize),
        style = AppTheme.style.button.outlined(ButtonSize.SMALL),
        onClick = { actionHandler.handle(SettingsExchangeScreenAction.ShowConfirmYandexDiskAuth) }
    )
}

@Composable
private fun EncodingContent(
    screenState: SettingsExchangeScreenState,
    settings: ExchangeSettingsEntity,
) {
    val resources = LocalResources.current
    val actionHandler = LocalSettingsExchangeActionHandler.current
    SettingsListValue(
        title = resources.getString(R.string.title_settings_exchange_load_encoding),
        value = settings.loadDataEncoding.stringValue(),
        onClick = { actionHandler.handle(SettingsExchangeScreenAction.ShowSelectLoadEncoding) }
    )
    AppSwitch(
        modifier = Modifier.fillMaxWidth(),
        text = resources.getString(R.string.title_settings_exchange_load_encoding_use_bom),
        checked = settings.isLoadDataUseEncodingBom,
        onCheckedChange = { screenState.updateLoadEncodingWithBom(it) }
    )
    SettingsListValue(
        title = resources.getString(R.string.title_settings_exchange_unload_encoding),
        value = settings.unloadDataEncoding.stringValue(),
        onClick = { actionHandler.handle(SettingsExchangeScreenAction.ShowSelectUnloadEncoding) }
    )
    AppSwitch(
        modifier = Modifier.fillMaxWidth(),
        text = resources.getString(R.string.title_settings_exchange_unload_encoding_use_bom),
        checked = settings.isUnloadDataUseEncodingBom,
        onCheckedChange = { screenState.updateUnloadEncodingWithBom(it) }
    )
}

/**
 * Check is offered only for the remote exchange types; a local folder has no connection to check.
 */
@Composable
private fun Footer(settings: ExchangeSettingsEntity) {
    val resources = LocalResources.current
    val actionHandler = LocalSettingsExchangeActionHandler.current
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
    ) {
        if (settings.exchangeType != ExchangeType.LOCAL) {
            AppButton(
                modifier = Modifier
                    .padding(4.dp)
                    .weight(1f),
                text = resources.getString(R.string.action_check_connection),
                style = AppTheme.style.button.outlined(ButtonSize.SMALL),
                onClick = { actionHandler.handle(SettingsExchangeScreenAction.CheckExchangeSettings(settings)) }
            )
        }
        AppButton(
            modifier = Modifier
                .padding(4.dp)
                .weight(1f),
            text = resources.getString(R.string.action_save),
            style = AppTheme.style.button.outlined(ButtonSize.SMALL),
            onClick = { actionHandler.handle(SettingsExchangeScreenAction.SaveExchangeSettings(settings)) }
        )
    }
}

@Composable
private fun SettingsEditableValue(title: String, value: String?, onClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TitleText(text = title)
        SettingEditableItemValueContent(
            modifier = Modifier.padding(top = 4.dp),
            value = value,
            enabled = true,
            onClick = onClick
        )
    }
}

@Composable
private fun SettingsListValue(title: String, value: String?, onClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TitleText(text = title)
        SettingListItemValueContent(
            modifier = Modifier.padding(top = 4.dp),
            value = value,
            enabled = true,
            onClick = onClick
        )
    }
}

/** Secrets are shown as dots of the same length. */
private fun String.hidden(): String = "\u2022".repeat(length)
