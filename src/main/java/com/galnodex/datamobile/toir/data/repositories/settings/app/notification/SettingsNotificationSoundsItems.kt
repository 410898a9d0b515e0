/*
 * Builds the notification-sound section of the app settings as a tree of on/off toggles. The class
 * reads each current sound flag from settingsManager.sound and resolves titles through
 * resourcesProvider. It wraps the flags as SettingsItem.Detail.BooleanItem entries whose save
 * callbacks write changes back through settingsManager.sound(). The six per-event toggles are
 * built by one helper and placed as children of a single master "use sounds" toggle. Each get()
 * call rebuilds that tree from the current stored values.
 */
package com.galnodex.datamobile.toir.data.repositories.settings.app.notification

import androidx.annotation.StringRes
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.consts.SettingsItemConst
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.data.repositories.settings.app.DataSettingsItem
import com.galnodex.datamobile.toir.domain.entities.settings.SoundItemSettingsEntity

/**
 * Provides the sound section as a DataSettingsItem. Titles and hints come from resourcesProvider,
 * and both the shown checked states and the persisted changes go through settingsManager.
 */
class SettingsNotificationSoundsItems(
    private val resourcesProvider: ResourcesProvider,
    private val settingsManager: SettingsManager
) : DataSettingsItem {

    private val idConst = SettingsItemConst.UserNotification.Sounds

    /**
     * Each call creates a new list, resolves the strings again and reads every isEnabled/useSounds
     * value at that moment. The returned items are a snapshot, so a caller must call get() again
     * to show state changed elsewhere. The child list is built before the master item because it
     * is passed in as that item's subItems.
     */
    override fun get(): List<SettingsItem> {
        val items = mutableListOf<SettingsItem>()
        // Each save ignores the SettingsItem argument and only forwards the new Boolean to the
        // matching save call on sound().
        val soundItems = listOf(
            getSettingSoundItem(
                id = "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_SCAN_BARCODE",
                fileId = "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_SCAN_BARCODE_FILE",
                title = R.string.title_settings_notifications_sounds_success_scan_barcode,
                soundItem = settingsManager.sound.successScan,
                onSave = { _, isEnabled -> settingsManager.sound().saveSuccessScanSoundEnabled(isEnabled) }),
            getSettingSoundItem(
                id = "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_OPERATION",
                fileId = "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_OPERATION_FILE",
                title = R.string.title_settings_notifications_sounds_success_operation,
                soundItem = settingsManager.sound.successOperation,
                onSave = { _, isEnabled ->
                    settingsManager.sound().saveSuccessOperationSoundEnabled(isEnabled) }),
            getSettingSoundItem(
                id = "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_ROW",
                fileId = "USER_NOTIFICATIONS_SOUNDS}_GROUP_SUCCESS_ROW_FILE",
                title = R.string.title_settings_notifications_sounds_row_complete,
                soundItem = settingsManager.sound.successRow,
                onSave = { _, isEnabled -> settingsManager.sound().saveSuccessRowSoundEnabled(isEnabled) }),
            getSettingSoundItem(
                id = "USER_NOTIFICATIONS_SOUNDS}_GROUP_NEW_DATA",
                fileId = "USER_NOTIFICATIONS_SOUNDS}_GROUP_NEW_DATA_FILE",
                title = R.string.title_settings_notifications_sounds_new_data,
                soundItem = settingsManager.sound.newData,
                onSave = { _, isEnabled -> settingsManager.sound().saveNewDataSoundEnabled(isEnabled) }),
            getSettingSoundItem(
                id = "USER_NOTIFICATIONS_SOUNDS}_GROUP_ERROR",
                fileId = "USER_NOTIFICATIONS_SOUNDS}_GROUP_ERROR_FILE",
                title = R.string.title_settings_notifications_sounds_error,
                soundItem = settingsManager.sound.error,
                onSave = { _, isEnabled -> settingsManager.sound().saveErrorSoundEnabled(isEnabled) }),
            getSettingSoundItem(
                id = "USER_NOTIFICATIONS_SOUNDS}_GROUP_WARNING",
                fileId = "USER_NOTIFICATIONS_SOUNDS}_GROUP_WARNING",
                title = R.string.title_settings_notifications_sounds_other_notification,
                soundItem = settingsManager.sound.warningOperation,
                onSave = { _, isEnabled ->
                    settingsManager.sound().saveWarningOperationSoundEnabled(isEnabled) }),
        )
        // The six per-event toggles are nested as subItems under this master switch rather than added
        // to items, so get() returns exactly one top-level entry.
        items.add(
            SettingsItem.Detail.BooleanItem(
                id = "USER_NOTIFICATIONS_SOUNDS}_GROUP_USE_SOUNDS",
                title = resourcesProvider.getString(R.string.title_settings_notifications_sounds_use),
                hint = resourcesProvider.getString(R.string.hint_settings_notifications_sounds_use),
                isChecked = settingsManager.sound.useSounds,
                subItems = soundItems,
                save = { _, isEnabled -> settingsManager.sound().saveUseSounds(isEnabled) },
            )
        )
        // Returned as a read-only List view of the mutable list. It always holds exactly one
        // element, the master toggle.
        return items
    }

    private fun getSettingSoundItem(
        id: String,
        fileId: String,
        @StringRes title: Int,
        soundItem: SoundItemSettingsEntity,
        onSave: (suspend (SettingsItem, Boolean) -> Unit)? = null
    ): SettingsItem.Detail.BooleanItem =
        SettingsItem.Detail.BooleanItem(
            id = id,
            title = resourcesProvider.getString(title),
            isChecked = soundItem.isEnabled,
            save = onSave
        )
}
