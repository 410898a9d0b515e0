package com.galnodex.datamobile.toir.ui.presentation.main.operations.license

import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode
import com.galnodex.datamobile.toir.ui.base.ScreenAction

/**
 * Every action the license screen can receive. Because the class is sealed, all subclasses sit in
 * this file, so a `when` over an action can cover every case without an else branch, and a new
 * action becomes a compile error wherever such a `when` is exhaustive. Actions with payloads are
 * data classes compared by value, so two instances with the same certificate, email or pin code
 * are equal. LoginByPinCodeAndActivateTrialLicense alone accepts a null pin code, unlike
 * LoginInCloudByPinCode.
 */
sealed class LicenseScreenAction : ScreenAction {

    /**
     * Carries no data. As a data object it has a single instance, so equality and `when` matching
     * work by identity, and its toString prints just the name.
     */
    data object Init : LicenseScreenAction()

    /**
     * Действие переключения режима работы программы
     * @param workMode - новый режим работы
     */
    data class ChangeWorkMode(val workMode: LicenseWorkMode) : LicenseScreenAction()

    /**
     * Действие активации лицензии
     * @param certificate - номер лицензии
     */
    data class ActivateCertificate(val certificate: String) : LicenseScreenAction()

    /**
     * Действие привязки облачной лицензии
     * @param certificate - номер лицензии
     */
    data class BindCloudLicense(val certificate: String) : LicenseScreenAction()

    /**
     * Действие регистрации в облаке и активации пробной лицензии
     */
    data class RegisterInCloudAndActivateTrial(
        val email: String
    ) : LicenseScreenAction()

    /**
     * Действие входа в облако по пин-коду и активации пробной лицензии
     * @param pinCode - пин-код
     */
    data class LoginByPinCodeAndActivateTrialLicense(val pinCode: String?) : LicenseScreenAction()

    /**
     * Действие входа в облако по пин-коду
     * @param pinCode - пин-код
     */
    data class LoginInCloudByPinCode(val pinCode: String) : LicenseScreenAction()

    /**
     * Действие регистрации в облаке
     * @param email - адрес электронной почты
     */
    data class RegisterInCloud(val email: String) : LicenseScreenAction()

    /**
     * Действие отвязки лицензии
     */
    data object UnbindLicense : LicenseScreenAction()

    /**
     * Действие показа предупреждения о лицензии
     */
    data object ShowLicenseWarning : LicenseScreenAction()

    /**
     * Действие показа регистрации в облаке
     */
    data object ShowCloudRegistration : LicenseScreenAction()

    /**
     * Действие показа промо-лицензии
     * @param previewLicense - лицензия с данными пробного периода
     * @param isRegisterOnConfirm - флаг для регистрации в облаке при подтверждении
     */
    data class ShowPromoLicense(
        val previewLicense: License,
        val isRegisterOnConfirm: Boolean
    ) : LicenseScreenAction()

    /**
     * Действие отказа от просмотра промо-лицензии
     */
    data object DoNotRemindToCheckPromoLicense : LicenseScreenAction()

    /**
     * Действие копирования id устройства в буфер
     */
    data object CopyDeviceId : LicenseScreenAction()

    /**
     * Действие проверки лицензии
     */
    data object CheckLicenseSetup : LicenseScreenAction()

    /** Действие показа выбора режима работы */
    data object ShowSelectWorkMode : LicenseScreenAction()

    /** Действие показа подтверждения отвязки лицензии */
    data object ShowConfirmUnbindLicense : LicenseScreenAction()

    /** Действие выхода */
    data object Logout : LicenseScreenAction()

    /** Действие показа подтверждения выхода из облака */
    data object ShowConfirmExitFromCloud : LicenseScreenAction()

    /** Действие показа подтверждения удаления аккаунта в облаке */
    data object ShowConfirmDeleteCloudUserAccount : LicenseScreenAction()

    /** Действие показа подтверждения активации демо-режима работы */
    data object ShowConfirmEnableDemoWorkMode : LicenseScreenAction()

    /** Действие выхода из облака */
    data object LogoutFromCloud : LicenseScreenAction()

    /** Действие удаления учетной записи из облака */
    data object DeleteCloudUserAccount : LicenseScreenAction()

    /** Действие проверки соединения с облаком */
    data object CheckCloudConnection : LicenseScreenAction()

    /**
     * Действие показа ввода пин-кода
     */
    data object ShowInputPinCode : LicenseScreenAction()

    /**
     * Действие показа запроса на привязку лицензии после активации сертификата
     * @param certificate - лицензионный ключ
     */
    data class ShowRequestBindLicenseAfterActivateCertificate(val certificate: String) : LicenseScreenAction()

    /** Действие показа ввода вручную номера сертификата */
    data object ShowInputCertificate : LicenseScreenAction()

    /** Действие открытия сканера камеры */
    data object OpenCameraScanner : LicenseScreenAction()

    /**
     * Действие возврата назад
     */
    data object NavigateBack : LicenseScreenAction()

}
