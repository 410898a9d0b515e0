package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.domain.entities.BluetoothDevice
import com.galnodex.datamobile.toir.ui.base.ScreenAction

/**
 * Every action the settings category screen can receive. Because the class is sealed, an
 * exhaustive when over it stops compiling once a new subtype is added, so each such handler must
 * be extended with it. Actions without parameters are data objects and the rest are data classes,
 * so two actions with the same fields are equal. SaveList and SaveMultiList take the item's own
 * type parameter, which ties the saved value to that item's option type. Only SaveBoolean requires
 * a value; the other Save actions accept null.
 */
sealed class SettingsCategoryScreenAction : ScreenAction {
    /**
     * Инициализация экрана
     */
    data class Init(
        val categoryId: String?,
        val categoryName: String?
    ) : SettingsCategoryScreenAction()

    /**
     * Загрузить настройки
     */
    data class LoadSettings(
        val searchValue: String? = null
    ) : SettingsCategoryScreenAction()

    /**
     * Перезагрузить настройки
     */
    data object ReloadSettings : SettingsCategoryScreenAction()

    /**
     * Обработать нажатие на настройку
     */
    data class HandleClick(val item: SettingsItem) : SettingsCategoryScreenAction()

    /**
     * Сохранить строковую настройку
     */
    data class SaveString(
        val item: SettingsItem.Detail.StringItem,
        val value: String?
    ) : SettingsCategoryScreenAction()

    /**
     * Сохранить целочисленную настройку
     */
    data class SaveInt(
        val item: SettingsItem.Detail.IntItem,
        val value: Int?
    ) : SettingsCategoryScreenAction()

    /**
     * Сохранить числовую с плавающей точкой настройку
     */
    data class SaveFloat(
        val item: SettingsItem.Detail.FloatItem,
        val value: Float?
    ) : SettingsCategoryScreenAction()

    /**
     * Сохранить логическую настройку
     */
    data class SaveBoolean(
        val item: SettingsItem.Detail.BooleanItem,
        val value: Boolean
    ) : SettingsCategoryScreenAction()

    /**
     * Сохранить настройку со списком
     */
    data class SaveList<T>(
        val item: SettingsItem.Detail.ListItem<T>,
        val value: T,
        val selectedPosition: Int?
    ) : SettingsCategoryScreenAction()

    /**
     * Сохранить настройку со списком (Множественный выбор)
     */
    data class SaveMultiList<T>(
        val item: SettingsItem.Detail.MultiSelectListItem<T>,
        val values: List<T>?,
        val selectedIndexes: List<Int>?
    ) : SettingsCategoryScreenAction()

    /**
     * Показать диалоговое окно с подсказкой настройки
     */
    data class ShowSettingHint(val item: SettingsItem) : SettingsCategoryScreenAction()

    /**
     * Обновить настройки сканеров
     */
    data object UpdateScannerSettings : SettingsCategoryScreenAction()

    /**
     * Отобразить RFID устройства
     */
    data class ShowRfidDevices(
        val devices: List<BluetoothDevice>,
        val selectedDeviceName: String?
    ) : SettingsCategoryScreenAction()

    //region Activity requests

    /**
     * Запросить в Activity установку режима сохранения энергии по настройкам
     */
    data object RequestActivitySetupPowerSavingModeBySettings : SettingsCategoryScreenAction()

    /**
     * Запросить в Activity изменение языка приложения
     */
    data object RequestActivityChangeLanguage : SettingsCategoryScreenAction()

    /**
     * Запросить в Activity, что настройки RFID изменены
     */
    data object RequestActivityRfidSettingsChanged : SettingsCategoryScreenAction()

    /**
     * Переподключиться к сканеру
     */
    data object ReconnectToScanner : SettingsCategoryScreenAction()

    //endregion
}
