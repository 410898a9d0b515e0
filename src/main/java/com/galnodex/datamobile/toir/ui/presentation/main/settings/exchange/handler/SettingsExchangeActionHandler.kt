/*
 * Turns the exchange settings screen's UI actions into calls on the view model, the navigator, the
 * screen component or a bottom-sheet callback, and never handles an action itself. Setup, token
 * parsing, back handling, checking and saving go to the view model with the data each action
 * carries. Going up goes straight to the navigator, and starting Yandex Disk authorization goes to
 * the screen component. Each request to show a sheet becomes the matching BottomSheet event,
 * passed to onRequestBottomSheet along with the handler. The composable factory keeps one handler
 * instance across recompositions.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.base.ScreenActionHandler
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreenAction
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeViewModel

/**
 * Обработчик действий для экрана настроек обмена.
 *
 * Делегирует действия в [SettingsExchangeViewModel], [Navigator]
 * и [SettingsExchangeScreenComponent].
 */
class SettingsExchangeActionHandler(
    private val viewModel: SettingsExchangeViewModel,
    private val screenComponent: SettingsExchangeScreenComponent,
    private val navigator: Navigator,
    private val onRequestBottomSheet: (SettingsExchangeActionHandler, SettingsExchangeScreenEvent.BottomSheet) -> Unit
) : ScreenActionHandler<SettingsExchangeScreenAction> {
    
    /**
     * Обрабатывает действие с экрана.
     *
     * @param action Действие, полученное от UI.
     */
    override fun handle(action: SettingsExchangeScreenAction) {
        // Object actions are matched by equality and data-carrying ones by type with is. That is
        // why some branches have no is and can read no fields from action.
        when (action) {
            // Действия экрана
            is SettingsExchangeScreenAction.Init -> viewModel.init()
            is SettingsExchangeScreenAction.ParseYandexDiskToken -> {
                // The URI arrives already resolved by the UI, and reading the token from it is
                // left entirely to the view model.
                viewModel.parseYandexDiskToken(action.uri)
            }

            // Общие действия
            is SettingsExchangeScreenAction.HandleBackPressed -> {
                // The hardware or toolbar back press carries the settings currently on screen and
                // is routed through the view model, unlike NavigateBack below, which leaves the
                // screen at once via the navigator.
                viewModel.handleBack(action.settings)
            }

            is SettingsExchangeScreenAction.CheckExchangeSettings -> {
                // Check and save both receive the full settings snapshot from the action, not
                // state held by this handler, which keeps no state beyond its four constructor
                // values.
                viewModel.checkExchangeSettings(action.settings)
            }
            is SettingsExchangeScreenAction.SaveExchangeSettings -> {
                viewModel.saveExchangeSettings(action.settings)
            }
            is SettingsExchangeScreenAction.NavigateBack -> navigator.navigateUp()

            // Запросы на показ нижних листов
            is SettingsExchangeScreenAction.ShowConfirmNavigateBack -> {
                // The handler passes itself so that whoever shows the sheet receives the handler
                // together with the event, and these branches only choose the event.
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowConfirmNavigateBack
                )
            }
            is SettingsExchangeScreenAction.ShowConfirmYandexDiskAuth -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowConfirmYandexDiskAuth
                )
            }
            is SettingsExchangeScreenAction.StartYandexDiskAuthorization -> {
                // Authorization is started by the screen component, not the view model, and the
                // confirmation sheet in the branch above is a separate action. Nothing here forces
                // it to appear before this call.
                screenComponent.startYandexDiskAuthorization()
            }
            // The input and select sheets from here down carry no data, so each action maps
            // one-to-one to an event object with the same name.
            SettingsExchangeScreenAction.ShowInputOnlineEndpoint -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowInputOnlineEndpoint
                )
            }
            SettingsExchangeScreenAction.ShowInputOnlineUsername -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowInputOnlineUsername
                )
            }
            SettingsExchangeScreenAction.ShowInputOnlinePassword -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowInputOnlinePassword
                )
            }
            SettingsExchangeScreenAction.ShowInputOnlineWriteTimeoutSeconds -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowInputOnlineWriteTimeoutSeconds
                )
            }
            SettingsExchangeScreenAction.ShowInputOnlineReadTimeoutSeconds -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowInputOnlineReadTimeoutSeconds
                )
            }
            SettingsExchangeScreenAction.ShowInputOnlineCertificatePassword -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowInputOnlineCertificatePassword
                )
            }
            SettingsExchangeScreenAction.ShowSelectOnlineCertificateProtocol -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowSelectOnlineCertificateProtocol
                )
            }
            SettingsExchangeScreenAction.ShowSelectOnlineWebProtocolScheme -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowSelectOnlineWebProtocolScheme
                )
            }
            // FTP address, login, password and port each have their own sheet, grouped the same
            // way as the online endpoint, credential, timeout and protocol sheets above.
            SettingsExchangeScreenAction.ShowInputFtpAddress -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowInputFtpAddress
                )
            }
            SettingsExchangeScreenAction.ShowInputFtpLogin -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowInputFtpLogin
                )
            }
            SettingsExchangeScreenAction.ShowInputFtpPassword -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowInputFtpPassword
                )
            }
            SettingsExchangeScreenAction.ShowInputFtpPort -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowInputFtpPort
                )
            }
            // Manual token entry is a sheet request, separate from parsing a token out of a URI in
            // ParseYandexDiskToken.
            SettingsExchangeScreenAction.ShowInputYandexDiskToken -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowInputYandexDiskToken
                )
            }
            // Choosing the exchange type and the load and unload encodings are also plain sheet
            // requests, and the chosen value is not handled here.
            SettingsExchangeScreenAction.ShowSelectExchangeType -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowSelectExchangeType
                )
            }
            SettingsExchangeScreenAction.ShowSelectLoadEncoding -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowSelectLoadEncoding
                )
            }
            SettingsExchangeScreenAction.ShowSelectUnloadEncoding -> {
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowSelectUnloadEncoding
                )
            }
            is SettingsExchangeScreenAction.ShowSettingsHint -> {
                // The only sheet whose event carries data: the title and hint text are copied from
                // the action, so the same event type can show any settings hint.
                onRequestBottomSheet(
                    this,
                    SettingsExchangeScreenEvent.BottomSheet.ShowSettingsHint(
                        title = action.title,
                        hint = action.hint
                    )
                )
            }

        }
    }
}

/**
 * Remember-обёртка для создания [SettingsExchangeActionHandler].
 */
@Composable
fun rememberSettingsExchangeActionHandler(
    viewModel: SettingsExchangeViewModel,
    screenComponent: SettingsExchangeScreenComponent,
    navigator: Navigator,
    onRequestBottomSheet: (SettingsExchangeActionHandler, SettingsExchangeScreenEvent.BottomSheet) -> Unit
): SettingsExchangeActionHandler {
    // remember has no keys, so the handler and the four values captured in it are created in the
    // first composition and kept. Different arguments on later recompositions are not seen until
    // the call leaves composition.
    return remember {
        // Named arguments pass each parameter straight through, so the handler gets the same view
        // model, component, navigator and callback the composable received.
        SettingsExchangeActionHandler(
            viewModel = viewModel,
            screenComponent = screenComponent,
            navigator = navigator,
            onRequestBottomSheet = onRequestBottomSheet
        )
    }
}
