package com.galnodex.datamobile.toir.data.sources.dataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode

/**
 * Хранилище настроек для работы с данными на локальном устройстве.
 * Mainly works with [PreferencesKeys][androidx.datastore.preferences.core.PreferencesKeys].
 */
object ToirPreferencesStore {

    /**
     * File name of the DataStore; changing it opens a new, empty file and earlier settings are no
     * longer read.
     */
    private const val DATA_STORE_NAME = "toir_preferences"

    /**
     * Класс для хранения названий настроек в DataStore хранилище
     */
    object Data {

        /**
         * Класс для ключей настроек.
         */
        object Keys {
            /**
             * Key names are what gets persisted, so renaming an entry in Names drops the value
             * already stored under the old name.
             */
            val NEED_TO_GET_REPAIR_MATERIALS: Preferences.Key<Boolean> = booleanPreferencesKey(Names.NEED_TO_GET_REPAIR_MATERIALS)
            /**
             * Stored as Int, while the default is a ToirImagesLoadMode value, so readers must
             * convert between the two.
             */
            val IMAGES_LOAD_MODE: Preferences.Key<Int> = intPreferencesKey(Names.IMAGES_LOAD_MODE)
            val IS_USE_LOCATION: Preferences.Key<Boolean> = booleanPreferencesKey(Names.IS_USE_LOCATION)
        }

        /**
         * Класс для значений настроек по умолчанию.
         */
        object Defaults {
            val needToGetRepairMaterials = false
            val toirImagesLoadMode = ToirImagesLoadMode.LOCAL
            val isUseLocation = false
        }

        /**
         * Класс для названий настроек.
         */
        object Names {
            const val NEED_TO_GET_REPAIR_MATERIALS = "need_to_get_repair_materials"
            const val IMAGES_LOAD_MODE = "images_load_mode"
            const val IS_USE_LOCATION = "is_use_location"
        }
    }

    /**
     * The delegate keeps one DataStore per process for this name; a second DataStore on the same
     * file must not be created.
     */
    val Context.toirPreferencesStore: DataStore<Preferences> by preferencesDataStore(name = DATA_STORE_NAME)
}
