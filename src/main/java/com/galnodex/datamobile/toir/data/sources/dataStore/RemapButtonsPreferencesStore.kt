/*
 * Declares a Preferences DataStore that keeps one integer code for each remappable button, created
 * once per process by the preferencesDataStore delegate and reached through any Context. Each key
 * in Keys is built from the matching string in Names, and Defaults supplies each button's starting
 * code from ButtonType.defaultCode.
 */
package com.galnodex.datamobile.toir.data.sources.dataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.galnodex.datamobile.toir.domain.enums.ButtonType

/**
 * Хранилище настроек переназначения кнопок
 */
object RemapButtonsPreferencesStore {

    /**
     * Имя DataStore для настроек переназначения кнопок
     */
    private const val DATA_STORE_NAME = "remap_buttons_preferences"

    /**
     * Экземпляр DataStore для этого класса
     */
    val Context.remapButtonsPreferencesStore: DataStore<Preferences> by preferencesDataStore(name = DATA_STORE_NAME)

    /**
     * Статические ключи настроек для записи/чтения
     */
    object Data {
        /**
         * Ключи настроек для записи/чтения
         */
        object Keys {
            /**
             * Each key stores an Int code, and its name string from Names is the identifier saved
             * on disk, so renaming a Names constant leaves values saved earlier for that button
             * under the old name, unread.
             */
            val SCAN_KEY_PREFERENCE = intPreferencesKey(Names.SCAN_KEY)
            val RFID_KEY_PREFERENCE = intPreferencesKey(Names.RFID_KEY)
            val ENTER_KEY_PREFERENCE = intPreferencesKey(Names.ENTER_KEY)
            val ESCAPE_KEY_PREFERENCE = intPreferencesKey(Names.ESCAPE_KEY)
            val TAB_KEY_PREFERENCE = intPreferencesKey(Names.TAB_KEY)
            val UP_ARROW_KEY_PREFERENCE = intPreferencesKey(Names.UP_ARROW_KEY)
            val DOWN_ARROW_KEY_PREFERENCE = intPreferencesKey(Names.DOWN_ARROW_KEY)
            val LEFT_ARROW_KEY_PREFERENCE = intPreferencesKey(Names.LEFT_ARROW_KEY)
            val RIGHT_ARROW_KEY_PREFERENCE = intPreferencesKey(Names.RIGHT_ARROW_KEY)
        }

        /**
         * Имена настроек для записи/чтения
         */
        object Names {
            /**
             * These strings are the key names inside the remap_buttons_preferences file, and each
             * must stay unique, since two keys built from one name would read and write the same
             * entry.
             */
            const val SCAN_KEY = "scan_key"
            const val RFID_KEY = "rfid_key"
            const val ENTER_KEY = "enter_key"
            const val ESCAPE_KEY = "escape_key"
            const val TAB_KEY = "tab_key"
            const val UP_ARROW_KEY = "up_arrow_key"
            const val DOWN_ARROW_KEY = "down_arrow_key"
            const val LEFT_ARROW_KEY = "left_arrow_key"
            const val RIGHT_ARROW_KEY = "right_arrow_key"
        }

        /**
         * Значения настроек по умолчанию для каждой кнопки переназначения
         */
        object Defaults {
            /**
             * These are var, so assigning one changes the in-memory default for the rest of the
             * process without writing anything to the DataStore; each starts from
             * ButtonType.defaultCode when Defaults is first accessed.
             */
            var scanKey = ButtonType.SCAN.defaultCode
            var rfidKey = ButtonType.RFID.defaultCode
            var enterKey = ButtonType.ENTER.defaultCode
            var escapeKey = ButtonType.ESCAPE.defaultCode
            var tabKey = ButtonType.TAB.defaultCode
            var upArrowKey = ButtonType.UP.defaultCode
            var downArrowKey = ButtonType.DOWN.defaultCode
            var leftArrowKey = ButtonType.LEFT.defaultCode
            var rightArrowKey = ButtonType.RIGHT.defaultCode
        }
    }
}
