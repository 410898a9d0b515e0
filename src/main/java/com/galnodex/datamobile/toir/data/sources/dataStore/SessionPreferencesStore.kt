package com.galnodex.datamobile.toir.data.sources.dataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * Хранилище настроек сессии
 */
object SessionPreferencesStore {

    /**
     * Имя DataStore для настроек сессии
     */
    private const val DATA_STORE_NAME = "session_preferences"

    /**
     * Экземпляр DataStore для этого класса
     */
    val Context.sessionPreferencesStore: DataStore<Preferences> by preferencesDataStore(name = DATA_STORE_NAME)

    /**
     * Статические ключи настроек для записи/чтения
     */
    object Data {
        /**
         * Ключи настроек для записи/чтения
         */
        object Keys {
            // ID пользователя выполнившего авторизацию последним
            val LAST_SIGNED_USER_ID = stringPreferencesKey(Names.LAST_SIGNED_USER_ID)
            // Является ли пользователь выполнивший авторизацию последним админом
            val IS_LAST_SIGNED_USER_ADMIN = booleanPreferencesKey(Names.IS_LAST_SIGNED_USER_ADMIN)
            // Версия АРМ
            val ARM_VERSION = stringPreferencesKey(Names.ARM_VERSION)
        }

        /**
         * Имена настроек для записи/чтения
         */
        object Names {
            /**
             * These are the persisted names. Renaming one drops the stored value, so the last
             * signed user, admin flag or version would read as their defaults.
             */
            const val LAST_SIGNED_USER_ID = "last_signed_user_id"
            const val IS_LAST_SIGNED_USER_ADMIN = "is_last_signed_user_admin"
            const val ARM_VERSION = "arm_version"
        }

        /**
         * Значения настроек по умолчанию
         */
        object Defaults {
            /**
             * Id and version default to null rather than a placeholder, so readers must handle the
             * case where nothing has been saved yet. The admin flag defaults to false.
             */
            val lastSignedUserId: String? = null
            const val isLastSignedUserAdmin = false
            val armVersion: String? = null
        }
    }
}
