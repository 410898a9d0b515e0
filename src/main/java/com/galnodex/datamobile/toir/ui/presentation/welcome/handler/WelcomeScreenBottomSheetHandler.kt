/*
 * Turns the welcome screen's bottom-sheet events into shown sheets and sends the user's choices
 * back as WelcomeScreenAction values. handle routes each event to a private method. Each method
 * fills the shared bottomSheetState with content built from resourcesProvider strings. Callbacks
 * from the sheet go to the WelcomeActionHandler passed with the event, so that handler must be
 * ready before handle is called. For PIN entry, flags in screenState record whether cloud PIN
 * input is open or whether a camera scan is awaited.
 */
package com.galnodex.datamobile.toir.ui.presentation.welcome.handler

import androidx.compose.runtime.mutableStateOf

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.bottomsheet.AppBottomSheetState
import com.galnodex.component.ui.element.bottomsheet.BottomSheetData
import com.galnodex.component.ui.element.bottomsheet.BottomSheetDataState
import com.galnodex.component.ui.element.bottomsheet.positiveBottomSheetButtonData
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.enums.Language
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode
import com.galnodex.datamobile.toir.ui.presentation.license.showCloudRegistrationBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.license.showInputPinBottomSheet
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenAction
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenEvent
import com.galnodex.datamobile.toir.ui.presentation.welcome.WelcomeScreenState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Обработчик событий для BottomSheet на экране приветствия.
 *
 * @param screenState Состояние экрана приветствия.
 * @param resourcesProvider Поставщик ресурсов.
 * @param bottomSheetState Состояние BottomSheet компонента.
 * @param coroutineScope Скоуп сопрограмм для запуска и управления ими.
 * @param settingsManager Менеджер настроек.
 */
class WelcomeScreenBottomSheetHandler (
    private val screenState: WelcomeScreenState,
    private val resourcesProvider: ResourcesProvider,
    private val bottomSheetState: AppBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val settingsManager: SettingsManager
) {

    /**
     * Обрабатывает событие BottomSheet.
     *
     * @param event Событие BottomSheet для обработки.
     * @param actionHandler Обработчик действий экрана приветствия.
     */
    suspend fun handle(event: WelcomeScreenEvent.BottomSheet, actionHandler: WelcomeActionHandler) {
        // Each of the three events maps to exactly one sheet. Only the PIN branch calls a
        // non-suspending method.
        when (event) {

            // Показать регистрацию в облаке
            WelcomeScreenEvent.BottomSheet.ShowRegistrationInCloud -> {
                showRegistrationInCloud(actionHandler)
            }

            // Показать ввод PIN-кода
            WelcomeScreenEvent.BottomSheet.ShowInputPinCode -> {
                showInputPinCode(actionHandler)
            }

            // Показать выбор языка приложения
            WelcomeScreenEvent.BottomSheet.ShowSelectLanguage -> {
                showSelectLanguage(actionHandler)
            }
        }
    }

    /**
     * Показывает BottomSheet для регистрации в облаке.
     *
     * @param actionHandler Обработчик действий для взаимодействия с BottomSheet.
     */
    private suspend fun showRegistrationInCloud(actionHandler: WelcomeActionHandler) {
        // The positive button is labelled with the get-license string. The email entered in the
        // sheet is forwarded unchanged as a RegisterInCloudAndActivateTrial action.
        showCloudRegistrationBottomSheet(
            coroutineScope = coroutineScope,
            bottomSheetState = bottomSheetState,
            resourcesProvider = resourcesProvider,
            positiveButtonText = resourcesProvider.getString(R.string.action_welcome_get_license),
            onCommit = { email ->
                actionHandler.handle(WelcomeScreenAction.RegisterInCloudAndActivateTrial(email))
            }
        )
    }

    /**
     * Показывает BottomSheet для ввода PIN-кода.
     *
     * @param actionHandler Обработчик действий для взаимодействия с BottomSheet.
     */
    private fun showInputPinCode(actionHandler: WelcomeActionHandler) {
        // The flag is raised before the sheet opens. Sign-in and registration clear it, but the
        // scan button leaves it set while it also marks that a camera result is awaited.
        screenState.updateIsCloudPinLoginInput(true)
        // The PIN field starts from the stored pin code, with null becoming empty text. It is held
        // in a fresh mutable state created for each showing.
        showInputPinBottomSheet(
            pinState = mutableStateOf(screenState.pinCode.orEmpty()),
            bottomSheetState = bottomSheetState,
            coroutineScope = coroutineScope,
            resourcesProvider = resourcesProvider,
            isShowSoftScan = settingsManager.device.softScannerButtonMode != SoftScannerButtonMode.NONE,
            onSignInClicked = { pinCode ->
                screenState.updateIsCloudPinLoginInput(false)
                actionHandler.handle(WelcomeScreenAction.LoginInCloudByPinCode(pinCode))
            },
            onRegistrationClicked = {
                screenState.updateIsCloudPinLoginInput(false)
                actionHandler.handle(WelcomeScreenAction.ShowCloudRegistration)
            },
            onScanClick = {
                screenState.updateIsWaitCloudPinLoginScanFromCamera(true)
                actionHandler.handle(WelcomeScreenAction.OpenCameraScanner)
            },
        )
    }

    /**
     * Показывает BottomSheet для выбора языка приложения.
     *
     * @param actionHandler Обработчик действий для взаимодействия с BottomSheet.
     */
    private suspend fun showSelectLanguage(actionHandler: WelcomeActionHandler) {
        // The list shows every Language entry in declaration order, so indices in the sheet match
        // positions in this list.
        val languages = Language.entries
        bottomSheetState.show(
            AppBottomSheetState.Content.SelectFromFlowList(
                dataState = mutableStateOf(BottomSheetData(BottomSheetDataState.SUCCESS)),
                selectedValueState = mutableStateOf(
                    languages.indexOf(screenState.language)
                ),
                isHasSearch = false,
                title = resourcesProvider.getString(R.string.title_language),
                values = languages,
                textItem = { _, item -> item.stringValue(resourcesProvider) },
                commitButton = positiveBottomSheetButtonData(
                    text = resourcesProvider.getString(R.string.action_select)
                ),
                onCommit = {
                    coroutineScope.launch {
                        // Hiding runs first inside the launched coroutine. The language change is
                        // therefore dispatched only after the sheet is hidden.
                        bottomSheetState.hide()
                        // Nothing is dispatched when the committed selection carries no data, and
                        // the sheet stays hidden in that case.
                        it.data?.let { language -> actionHandler.handle(WelcomeScreenAction.ChangeLanguage(language)) }
                    }
                },
            )
        )
    }

}
