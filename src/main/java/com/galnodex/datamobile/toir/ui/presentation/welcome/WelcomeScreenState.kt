package com.galnodex.datamobile.toir.ui.presentation.welcome

import com.galnodex.datamobile.toir.domain.enums.Language
import com.galnodex.datamobile.toir.ui.base.BaseScreenState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Состояние экрана.
 *
 * @property [language] язык приложения.
 * @property [maxPages] максимальное количество страниц.
 * @property [isShowLicensePage] показывать ли страницу лицензии.
 * @property [hasPromoLicense] наличие промо-лицензии.
 * @property [pinCode] пин-код авторизации.
 * @property [isCloudPinLoginInput] режим ввода пин-кода для входа в облако.
 * @property [isWaitCloudPinLoginScanFromCamera] ожидание сканирования с камеры
 * для входа в облако по пин-коду.
 *
 * @property [updateIsCloudPinLoginInput] функция установки состояния ввода
 * пин-кода.
 * @property [updateIsWaitCloudPinLoginScanFromCamera] функция установки
 * состояния ожидания сканирования с камеры.
 */
abstract class WelcomeScreenState : BaseScreenState() {
    abstract val language: Language
    /**
     * Upper bound on the number of pager pages.
     */
    abstract val maxPages: Int
    abstract val isShowLicensePage: Boolean
    abstract val hasPromoLicense: Boolean
    /**
     * Nullable, so code reading it must handle a missing pin code.
     */
    abstract val pinCode: String?
    abstract val isCloudPinLoginInput: Boolean
    abstract val isWaitCloudPinLoginScanFromCamera: Boolean

    /**
     * The properties are read-only on this type, so these update and apply methods are the only
     * way to change the flags through it.
     */
    abstract fun updateIsCloudPinLoginInput(isInput: Boolean)
    abstract fun updateIsWaitCloudPinLoginScanFromCamera(
        isWait: Boolean,
    )

    /**
     * No setter is declared for language or pinCode here.
     */
    abstract fun applyShowLicensePage(value: Boolean)
    abstract fun applyHasPromoLicense(value: Boolean)
}

/**
 * Arguments seed the state only on first composition; remember has no keys, so later changed
 * values are ignored.
 */
@Composable
fun rememberWelcomeScreenState(
    language: Language = Language.RU,
    isNextEnabled: Boolean = true,
    isLoading: Boolean = false,
    email: String? = null,
    isTrialAvailable: Boolean = false,
    isCloudRegistered: Boolean = false,
): WelcomeScreenState = remember { WelcomeScreenStateImpl(language, isNextEnabled, isLoading, email, isTrialAvailable, isCloudRegistered) }
