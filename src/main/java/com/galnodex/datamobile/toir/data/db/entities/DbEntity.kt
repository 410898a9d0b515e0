package com.galnodex.datamobile.toir.data.db.entities

import androidx.room.ColumnInfo

/**
 * Base for stored rows. Both timestamps stay null until the caller assigns them.
 */
abstract class DbEntity {

    /**
     * Дата и время создания
     */
    @ColumnInfo(name = "created_at")
    var createdAt: Long? = null

    /**
     * Дата и время обновления данных
     */
    @ColumnInfo(name = "updated_at")
    var updatedAt: Long? = null
}
