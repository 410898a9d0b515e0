package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.domain.entities.BluetoothDevice

/**
 * События экрана категории настроек
 */
sealed class SettingsCategoryScreenEvent {
    // Уведомления
    sealed class Notification {
        /**
         * Carries the failure so the screen can report it. Like the other events, it is a plain
         * value with no handling of its own.
         */
        data class Failed(val failure: Failure) : Notification()
        /**
         * A data object has a single instance with a readable toString. It is matched in when by
         * type and carries no data, since the notification needs none.
         */
        data object NoPairedBluetoothDevices : Notification()
    }

    // Нижнее меню настроек
    sealed class BottomSheet {
        /**
         * Событие для отображения нижнего меню выбора звука
         */
        data class ShowSounds(val item: SettingsItem.Detail.ListItem<String>) : BottomSheet()

        /**
         * Событие для отображения нижнего меню изменения настройки
         */
        data class ShowChangeSetting(val item: SettingsItem.Detail<*>) : BottomSheet()

        /**
         * Событие для отображения нижнего меню для назначения события кнопки
         */
        data class ShowRemapKey(
            val item: SettingsItem.Detail.IntItem
        ) : BottomSheet()

        /**
         * Событие для отображения нижнего меню изменения настройки [SettingsItem.Detail.ListItem]
         */
        data class ShowChangeSettingsList<T>(val item: SettingsItem.Detail.ListItem<T>) : BottomSheet()

        /**
         * Событие для отображения нижнего меню изменения настройки [SettingsItem.Detail.MultiSelectListItem]
         */
        data class ShowChangeSettingsMultiList<T>(val item: SettingsItem.Detail.MultiSelectListItem<T>) :
            BottomSheet()

        /**
         * Событие для отображения нижнего меню подсказки для настройки
         */
        data class ShowSettingHint(val item: SettingsItem) : BottomSheet()

        /**
         * Событие для отображения нижнего меню выбора RFID Bluetooth устройства
         */
        data class ShowRfidDevices(
            val devices: List<BluetoothDevice>,
            val selectedDeviceName: String?
        ) : BottomSheet()
    }
}
