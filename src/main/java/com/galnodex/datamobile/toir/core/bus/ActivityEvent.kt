package com.galnodex.datamobile.toir.core.bus

import android.content.Intent
import android.location.Location
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.domain.entities.NfcData
import com.galnodex.datamobile.toir.domain.entities.RfidData
import com.galnodex.datamobile.toir.domain.enums.RfidDeviceStatus
import com.galnodex.datamobile.toir.licensing.License
import com.galnodex.datamobile.toir.licensing.LicenseWorkMode

/** Описывает события активити. */
sealed class ActivityEvent {
    /**
     * Location updates and location failures are separate events, so subscribers handle errors
     * without a nullable location field.
     */
    data class LocationReceived(val location: Location) : ActivityEvent()
    data class LocationError(val failure: Failure.Location) : ActivityEvent()
    /**
     * Events without a payload are data objects. The bus does not merge equal events, so each send
     * of the same object is delivered again.
     */
    data object ShowLicenseWarning : ActivityEvent()

    /**
     * Событие, публикуемое при изменении статуса состояния лицензии.
     *
     * @property license Обновленная информация о лицензии.
     */
    data class LicenseChanged(
        val license: License,
        val licenseWorkMode: LicenseWorkMode,
    ) : ActivityEvent()

    /** Событие, генерируемое при аутентификации пользователя. */
    data class UserSignedIn(val user: User) : ActivityEvent()

    /** Событие, требующее подтверждения выхода пользователя из приложения. */
    data object ShowConfirmUserLogout : ActivityEvent()

    /** Пользователь вышел. */
    data object LogoutUser : ActivityEvent()

    /** Событие, приходящее при подключении устройства com.galnodex.component.terminal.barcode */
    data object BarcodeScannerConnected : ActivityEvent()

    /** Событие, приходящее при сканировании штрих-кода */
    data class BarcodeScanned(val barcodeData: BarcodeData) : ActivityEvent()

    /** Событие, приходящее при чтении метки NFC */
    data class NfcRead(val nfcData: NfcData) : ActivityEvent()

    /** Событие, приходящее при чтении метки RFID Reader */
    data class RfidRead(val rfidData: RfidData) : ActivityEvent()

    /** Событие, приходящее при изменении статуса RFID Reader */
    data class RfidReaderStatusChanged(val status: RfidDeviceStatus) : ActivityEvent()

    /**
     * Battery level from the RFID reader in percent. The value is passed through unchanged, with
     * no range check here.
     */
    data class RfidReaderBatteryStatusChanged(val percent: Int) : ActivityEvent()

    /** Событие, приходящее при получении нового интента */
    data class NewIntent(val intent: Intent) : ActivityEvent()

    /** Событие, приходящее при изменении языка интерфейса */
    data object LanguageChanged : ActivityEvent()

    /** Событие, приходящее при изменении любой из настроек */
    data object SettingsChanged : ActivityEvent()

    /** Событие, приходящее при нажатии кнопки сканирования камерой */
    data object LaunchPhotoScanner : ActivityEvent()
}
