package com.galnodex.datamobile.toir.data.db.entities.toir.usergroup

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Сущность группа пользователей.
 */
class UserGroupDbEntity : DbEntity() {
    /**
     * id must be assigned before it is read, or access throws. name may stay null.
     */
    lateinit var id: String

    var name: String? = null
}
