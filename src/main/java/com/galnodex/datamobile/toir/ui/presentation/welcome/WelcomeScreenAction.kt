package com.galnodex.datamobile.toir.ui.presentation.welcome

import com.galnodex.datamobile.toir.domain.enums.Language
import com.galnodex.datamobile.toir.ui.base.ScreenAction

/**
 * Actions dispatched by the welcome screen. Objects carry no payload, while data classes carry the
 * user input a step needs, such as an email, a PIN code or a language.
 */
sealed class WelcomeScreenAction : ScreenAction {

    data object Skip : WelcomeScreenAction()

    /**
     * Вход с помощью учетной записи
     */
    data object OpenSignInActivity : WelcomeScreenAction()

    /**
     * Регистрация в облаке и активация пробного периода
     */
    data object ShowCloudRegistration : WelcomeScreenAction()
    /**
     * Carries the email entered for cloud registration; ShowCloudRegistration only opens that
     * step.
     */
    data class RegisterInCloudAndActivateTrial(val email: String) : WelcomeScreenAction()

    /**
     * Показать окно ввода пин-кода
     */
    data object ShowInputPinCode : WelcomeScreenAction()

    /**
     * Аутентификация в облаке
     */
    data class LoginInCloudByPinCode(val pinCode: String) : WelcomeScreenAction()

    /**
     * Показать выбор языка
     */
    data object ShowSelectLanguage : WelcomeScreenAction()

    /**
     * Сменить язык
     */
    data class ChangeLanguage(val language: Language) : WelcomeScreenAction()

    /**
     * Запрос смены языка
     */
    data object RequestActivityChangeLanguage : WelcomeScreenAction()

    /**
     * Открыть активацию сканером штрихкодов камеры
     */
    data object OpenCameraScanner : WelcomeScreenAction()

    /**
     * Подгрузка следующей страницы
     */
    data object RequestNextPage : WelcomeScreenAction()

    /**
     * Подгрузка предыдущей страницы
     */
    data object RequestPreviousPage : WelcomeScreenAction()

    /**
     * Отображение следущей страницу
     */
    data object ShowNextPage : WelcomeScreenAction()

    /**
     * Отображение предыдущей страницы
     */
    data object ShowPreviousPage : WelcomeScreenAction()

    /**
     * Начальное состояние
     */
    data object Init : WelcomeScreenAction()
}
