package com.galnodex.datamobile.toir.data.sources.dataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.galnodex.datamobile.toir.domain.enums.SoundType

/**
 * Хранилище настроек звуков по типам
 * Для хранения имени файла звука и статуса его включения
 */
object SoundPreferencesStore {

    /**
     * Имя DataStore для настроек звуков
     */
    private const val DATA_STORE_NAME = "sounds_preferences"

    /**
     * Экземпляр DataStore для этого класса
     */
    val Context.soundPreferencesStore: DataStore<Preferences> by preferencesDataStore(name = DATA_STORE_NAME)

    /**
     * Статические ключи настроек для записи/чтения
     */
    object Data {
        /**
         * Ключи настроек для записи/чтения
         */
        object Keys {
            // Настройка для включения или отключения всех уведомительных звуков при установке данной настройки в false
            val USE_SOUNDS = booleanPreferencesKey(Names.USE_SOUNDS)
            // Настройка звука сканирования кода
            val IS_SUCCESS_SCAN_SOUND_ENABLED = booleanPreferencesKey(Names.IS_SUCCESS_SCAN_SOUND_ENABLED)
            /**
             * Each filename is stored under its own key, apart from its enabled flag, so turning a
             * sound off leaves the chosen file in place.
             */
            val SUCCESS_SCAN_SOUND_FILENAME = stringPreferencesKey(Names.SUCCESS_SCAN_SOUND_FILENAME)
            // Настройка звука при строки в списках с возможностью сканирования
            val IS_SUCCESS_ROW_SOUND_ENABLED = booleanPreferencesKey(Names.IS_SUCCESS_ROW_SOUND_ENABLED)
            val SUCCESS_ROW_SOUND_FILENAME = stringPreferencesKey(Names.SUCCESS_ROW_SOUND_FILENAME)
            // Настройка звука при любой завершенной операции
            val IS_SUCCESS_OPERATION_SOUND_ENABLED = booleanPreferencesKey(Names.IS_SUCCESS_OPERATION_SOUND_ENABLED)
            val SUCCESS_OPERATION_SOUND_FILENAME = stringPreferencesKey(Names.SUCCESS_OPERATION_SOUND_FILENAME)
            // Настройка звука при появлении новых данных по фоновой операции
            val IS_NEW_DATA_SOUND_ENABLED = booleanPreferencesKey(Names.IS_NEW_DATA_SOUND_ENABLED)
            val NEW_DATA_SOUND_FILENAME = stringPreferencesKey(Names.NEW_DATA_SOUND_FILENAME)
            // Настройка звука при ошибке при выполнении операции
            val IS_ERROR_SOUND_ENABLED = booleanPreferencesKey(Names.IS_ERROR_SOUND_ENABLED)
            val ERROR_SOUND_FILENAME = stringPreferencesKey(Names.ERROR_SOUND_FILENAME)
            // Настройка звука при появлении важных уведомлений пользователю
            val IS_WARNING_OPERATION_SOUND_ENABLED = booleanPreferencesKey(Names.IS_WARNING_OPERATION_SOUND_ENABLED)
            val WARNING_OPERATION_SOUND_FILENAME = stringPreferencesKey(Names.WARNING_OPERATION_SOUND_FILENAME)
        }

        /**
         * Имена настроек для записи/чтения
         */
        object Names {
            /**
             * These are the persisted names in sounds_preferences. Renaming one loses the saved
             * setting, and the matching value from Defaults applies instead.
             */
            const val USE_SOUNDS = "use_sounds"
            const val IS_SUCCESS_SCAN_SOUND_ENABLED = "is_success_scan_sound_enabled"
            const val SUCCESS_SCAN_SOUND_FILENAME = "success_scan_sound_filename"
            const val IS_SUCCESS_ROW_SOUND_ENABLED = "is_success_row_sound_enabled"
            const val SUCCESS_ROW_SOUND_FILENAME = "success_row_sound_filename"
            const val IS_SUCCESS_OPERATION_SOUND_ENABLED = "is_success_operation_sound_enabled"
            const val SUCCESS_OPERATION_SOUND_FILENAME = "success_operation_sound_filename"
            const val IS_NEW_DATA_SOUND_ENABLED = "is_new_data_sound_enabled"
            const val NEW_DATA_SOUND_FILENAME = "new_data_sound_filename"
            const val IS_ERROR_SOUND_ENABLED = "is_error_sound_enabled"
            const val ERROR_SOUND_FILENAME = "error_sound_filename"
            const val IS_WARNING_OPERATION_SOUND_ENABLED = "is_warning_operation_sound_enabled"
            const val WARNING_OPERATION_SOUND_FILENAME = "warning_operation_sound_filename"
        }

        /**
         * Значения настроек по умолчанию для каждого типа звука
         */
        object Defaults {
            /**
             * Every flag defaults to true, so with nothing stored every sound type starts enabled.
             */
            const val useSounds = true
            const val isSuccessScanSoundEnabled = true
            /**
             * Filename defaults are val, not const val, because they come from calling
             * SoundType.defaultSoundName() when Defaults is first loaded. The flags are
             * compile-time constants.
             */
            val successScanSoundFilename = SoundType.SUCCESS_SCAN.defaultSoundName()
            const val isSuccessRowSoundEnabled = true
            val successRowSoundFilename = SoundType.SUCCESS_ROW.defaultSoundName()
            const val isSuccessOperationSoundEnabled = true
            val successOperationSoundFilename = SoundType.SUCCESS_OPERATION.defaultSoundName()
            const val isNewDataSoundEnabled = true
            val newDataSoundFilename = SoundType.NEW_DATA.defaultSoundName()
            const val isErrorSoundEnabled = true
            val errorSoundFilename = SoundType.ERROR.defaultSoundName()
            const val isWarningOperationSoundEnabled = true
            /**
             * The warning-operation setting takes its default file from
             * SoundType.OTHER_NOTIFICATION, so changing that type's default sound changes this one
             * too.
             */
            val warningOperationSoundFilename = SoundType.OTHER_NOTIFICATION.defaultSoundName()
        }
    }
}
