package com.galnodex.datamobile.toir.ui.presentation.welcome

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.galnodex.datamobile.toir.domain.enums.Language

/**
 * Состояние экрана.
 *
 * @param [initialLanguage] начальный язык приложения.
 * @param [initialIsShowLicensePage] начальное состояние показа страницы лицензии.
 * @param [initialHasPromoLicense] начальное наличие промо-лицензии.
 * @param [initialPinCode] начальный пин-код авторизации.
 * @param [initialIsCloudPinLoginInput] начальное состояние ввода пин-кода.
 * @param [initialIsWaitCloudPinLoginScanFromCamera] начальное состояние ожидания
 * сканирования с камеры.
 */
class WelcomeScreenStateImpl(
    initialLanguage: Language,
    initialIsShowLicensePage: Boolean,
    initialHasPromoLicense: Boolean,
    initialPinCode: String?,
    initialIsCloudPinLoginInput: Boolean,
    initialIsWaitCloudPinLoginScanFromCamera: Boolean,
) : WelcomeScreenState() {
    /**
     * Fixed at 5 whatever isShowLicensePage says.
     */
    override val maxPages: Int = 5

    /**
     * Every property is backed by Compose state, so composables that read it recompose when it
     * changes. Each setter is private, so only the methods below can change a value.
     */
    override var language by mutableStateOf(initialLanguage); private set
    override var isShowLicensePage by mutableStateOf(initialIsShowLicensePage)
        private set
    override var hasPromoLicense by mutableStateOf(initialHasPromoLicense)
        private set
    /**
     * No method in this class assigns pinCode, so it keeps the value it was constructed with, and
     * the same holds for language.
     */
    override var pinCode by mutableStateOf(initialPinCode)
        private set
    override var isCloudPinLoginInput by mutableStateOf(initialIsCloudPinLoginInput)
        private set
    override var isWaitCloudPinLoginScanFromCamera by mutableStateOf(
        initialIsWaitCloudPinLoginScanFromCamera,
    )
        private set

    /**
     * Assigning an equal value does not trigger recomposition, because mutableStateOf uses
     * structural equality by default.
     */
    override fun applyHasPromoLicense(value: Boolean) {
        hasPromoLicense = value
    }

    override fun applyShowLicensePage(value: Boolean) {
        isShowLicensePage = value
    }

    override fun updateIsCloudPinLoginInput(isInput: Boolean) {
        isCloudPinLoginInput = isInput
    }

    override fun updateIsWaitCloudPinLoginScanFromCamera(isWait: Boolean) {
        isWaitCloudPinLoginScanFromCamera = isWait
    }
}
