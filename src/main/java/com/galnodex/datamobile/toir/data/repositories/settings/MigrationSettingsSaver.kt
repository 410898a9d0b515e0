package com.galnodex.datamobile.toir.data.repositories.settings

/**
 * Интерфейс для сохранения настроек, имеющих отношение к миграциям.
 */
interface MigrationSettingsSaver : SettingsSaver {

    /**
     * Сохраняет признак успешной миграции в новую таблицу фотографий.
     * @param value Признак.
     */
    suspend fun saveWasMigratedToPhotosTable(value: Boolean)
}
