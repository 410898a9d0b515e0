package com.galnodex.datamobile.toir.data.sources.dataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * Хранилище настроек миграций данных
 */
object MigrationPreferencesStore {
    /**
     * Имя DataStore для настроек миграций
     */
    const val DATA_STORE_NAME = "migration_preferences"

    /**
     * Экземпляр DataStore для этого класса
     */
    val Context.migrationPreferencesStore: DataStore<Preferences> by preferencesDataStore(name = DATA_STORE_NAME)

    /**
     * Статические ключи настроек для записи/чтения
     */
    object Data {
        /**
         * Ключи настроек для записи/чтения
         */
        object Keys {
            /**
             * Ключ настройки для проверки выполнения миграции данных фото
             */
            val WAS_MIGRATED_TO_PHOTOS_TABLE = booleanPreferencesKey(Names.WAS_MIGRATED_TO_PHOTOS_TABLE)
        }

        /**
         * Имена настроек для записи/чтения
         */
        object Names {
            /**
             * Имя настройки для проверки выполнения миграции данных фото
             */
            const val WAS_MIGRATED_TO_PHOTOS_TABLE = "was_migrated_to_photos_table"
        }

        // Fallback used when this key has never been written, as on a fresh install. It is false,
        // so the photo migration counts as pending until true is stored under
        // WAS_MIGRATED_TO_PHOTOS_TABLE; clearing this store makes it pending again.
        object Defaults {
            /**
             * Значение настройки для выполнения миграции данных фото
             */
            val wasMigratedToPhotosTable = false
        }
    }
}
