package com.galnodex.datamobile.toir.data.sources.dataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.datamobile.toir.domain.enums.SoftScannerButtonMode

/**
 * Глобальный источник данных для управления хранилищем настроек мобильного Терминал сбора данных (ТСД).
 *
 * Данный класс предоставляет доступ к настройкам, которые сохраняются на уровне ТСД:
 * конфигурации сканера, предпочтениям устройства и его возможностям.
 */
object DevicePreferencesStore {
    /**
     * This name sets the file that holds these settings on the device: the preferences DataStore
     * keeps them under this name with a ".preferences_pb" suffix in the app's datastore folder.
     * Renaming it opens a new, empty file. Values already saved then stop being read, and every
     * setting falls back to the values in Data.Defaults until it is written again.
     */
    private const val DATA_STORE_NAME = "device_preferences"

    /** Хранилище настроек устройства. */
    val Context.devicePreferencesStore: DataStore<Preferences> by preferencesDataStore(
        name = DATA_STORE_NAME
    )

    /**
     * Объект для работы с данными, хранящимися в хранилище настроек устройства.
     */
    object Data {

        /**
         * Константы для настроек, хранящихся на уровне устройства.
         */
        object Defaults {
            /** Значение по умолчанию, указывающее на неопределенное положение soft кнопки сканирования. */
            const val UNDEFINED_SOFT_SCANNER_BUTTON_POSITION = -1

            /** Значение по умолчанию для отслеживания дублей штрихкодов. */
            const val isIgnoreDoubleBarcode = false

            /** Значение по умолчанию для интервала игнорирования дублей. */
            const val ignoreDoubleOfBarcodesInterval = 100

            /** Значение по умолчанию для минимального интервала сканирования. */
            const val ignoreBarcodeMinScanInterval = 0

            /** Значение по умолчанию для поддержки минимального интервала сканирования. */
            const val isIgnoreBarcodeWithMinInterval = false

            /** Значение по умолчанию для управления курсором. */
            const val useScannerCursor = false

            /** Значение по умолчанию для сенсорности курсора. */
            const val scannerCursorSensitivity = 30

            /** Значение по умолчанию для базового сканера. */
            val scannerVendor = BarcodeScannerVendor.UNIVERSAL

            /** Значение по умолчанию для кнопки soft-сканера. */
            val softScannerButton = SoftScannerButtonMode.CAMERA

            /** Значение по умолчанию для доступности NFC. */
            const val isNfcEnabled = false
        }

        /**
         * Имена ключей для хранения данных в формате строки.
         */
        object Names {
            /** Имя ключа для хранения базового сканера. */
            const val SCANNER_VENDOR = "scanner_vendor"

            /** Имя ключа для отслеживания дублей штрихкодов. */
            const val IS_IGNORE_DOUBLE_BARCODE = "is_ignore_double_barcode"

            /** Имя ключа для интервала игнорирования дублей. */
            const val IGNORE_DOUBLE_OF_BARCODES_INTERVAL = "ignore_double_of_barcodes_interval"

            /** Имя ключа для минимального интервала сканирования. */
            const val IS_IGNORE_BARCODE_WITH_MIN_INTERVAL = "is_ignore_barcode_with_min_interval"

            /** Имя ключа для значения минимального интервала сканирования. */
            const val IGNORE_BARCODE_MIN_SCAN_INTERVAL = "ignore_barcode_min_scan_interval"

            /** Имя ключа для управления курсором. */
            const val IS_USE_SCANNER_CURSOR = "is_use_scanner_cursor"

            /** Имя ключа для сенсорности курсора. */
            const val SCANNER_CURSOR_SENSITIVITY = "scanner_cursor_sensitivity"

            /** Имя ключа для сохранения режима работы кнопки soft-сканера. */
            const val SOFT_SCANNER_BUTTON_MODE = "soft_scanner_button_mode"

            /** Имя ключа для сохранения X позиции кнопки soft-сканера (портрет). */
            const val SOFT_SCAN_BUTTON_POS_X_PORTRAIT = "soft_scan_button_pos_x_portrait"

            /** Имя ключа для сохранения Y позиции кнопки soft-сканера (портрет). */
            const val SOFT_SCAN_BUTTON_POS_Y_PORTRAIT = "soft_scan_button_pos_y_portrait"

            /** Имя ключа для сохранения X позиции кнопки soft-сканера (ландшафт). */
            const val SOFT_SCAN_BUTTON_POS_X_LANDSCAPE = "soft_scan_button_pos_x_landscape"

            /** Имя ключа для сохранения Y позиции кнопки soft-сканера (ландшафт). */
            const val SOFT_SCAN_BUTTON_POS_Y_LANDSCAPE = "soft_scan_button_pos_y_landscape"


            /** Имя ключа для доступности NFC. */
            const val IS_NFC_ENABLED = "is_nfc_enabled"

        }

        /**
         * Ключи, используемые для хранения данных в [DataStore] настроек устройства.
         */
        object Keys {

            /** Ключ для хранения базового сканера. */
            val SCANNER_VENDOR =
                stringPreferencesKey(Names.SCANNER_VENDOR)

            /** Ключ для отслеживания дублей штрихкодов. */
            val IS_IGNORE_DOUBLE_BARCODE =
                booleanPreferencesKey(Names.IS_IGNORE_DOUBLE_BARCODE)

            /** Ключ для интервала игнорирования дублей. */
            val IGNORE_DOUBLE_OF_BARCODES_INTERVAL =
                intPreferencesKey(Names.IGNORE_DOUBLE_OF_BARCODES_INTERVAL)

            /** Ключ для минимального интервала сканирования. */
            val IS_IGNORE_BARCODE_WITH_MIN_INTERVAL =
                booleanPreferencesKey(Names.IS_IGNORE_BARCODE_WITH_MIN_INTERVAL)

            /** Ключ для значения минимального интервала сканирования. */
            val IGNORE_BARCODE_MIN_SCAN_INTERVAL =
                intPreferencesKey(Names.IGNORE_BARCODE_MIN_SCAN_INTERVAL)

            /** Ключ для управления курсором. */
            val IS_USE_SCANNER_CURSOR =
                booleanPreferencesKey(Names.IS_USE_SCANNER_CURSOR)

            /** Ключ для сенсорности курсора. */
            val SCANNER_CURSOR_SENSITIVITY =
                intPreferencesKey(Names.SCANNER_CURSOR_SENSITIVITY)

            /** Ключ для сохранения режима работы кнопки soft-сканера. */
            val SOFT_SCANNER_BUTTON_MODE =
                intPreferencesKey(Names.SOFT_SCANNER_BUTTON_MODE)

            /** Ключ для сохранения X позиции кнопки soft-сканера (портрет). */
            val SOFT_SCAN_BUTTON_POS_X_PORTRAIT =
                intPreferencesKey(Names.SOFT_SCAN_BUTTON_POS_X_PORTRAIT)

            /** Ключ для сохранения Y позиции кнопки soft-сканера (портрет). */
            val SOFT_SCAN_BUTTON_POS_Y_PORTRAIT =
                intPreferencesKey(Names.SOFT_SCAN_BUTTON_POS_Y_PORTRAIT)

            /** Ключ для сохранения X позиции кнопки soft-сканера (ландшафт). */
            val SOFT_SCAN_BUTTON_POS_X_LANDSCAPE =
                intPreferencesKey(Names.SOFT_SCAN_BUTTON_POS_X_LANDSCAPE)

            /** Ключ для сохранения Y позиции кнопки soft-сканера (ландшафт). */
            val SOFT_SCAN_BUTTON_POS_Y_LANDSCAPE =
                intPreferencesKey(Names.SOFT_SCAN_BUTTON_POS_Y_LANDSCAPE)


            /** Ключ для доступности NFC. */
            val IS_NFC_ENABLED =
                booleanPreferencesKey(Names.IS_NFC_ENABLED)


        }
    }
}
