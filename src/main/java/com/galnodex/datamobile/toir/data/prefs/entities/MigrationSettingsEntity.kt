package com.galnodex.datamobile.toir.data.prefs.entities

/**
 * Настройки миграции.
 *
 * @param wasMigratedToPhotosTable Признак выполнения первичной миграции фотографий в таблицу фотографий.
 */
data class MigrationSettingsEntity(
   val wasMigratedToPhotosTable: Boolean = false,
)
