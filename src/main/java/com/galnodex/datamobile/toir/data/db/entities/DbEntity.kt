package com.galnodex.datamobile.toir.data.db.entities

/**
 * Base for stored rows. Both timestamps stay null until the caller assigns them.
 */
abstract class DbEntity {

    /**
     * Дата и время создания
     */
    var createdAt: Long? = null

    /**
     * Дата и время обновления данных
     */
    var updatedAt: Long? = null
}
