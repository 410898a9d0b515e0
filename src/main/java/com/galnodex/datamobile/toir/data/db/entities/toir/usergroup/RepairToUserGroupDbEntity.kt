package com.galnodex.datamobile.toir.data.db.entities.toir.usergroup

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Сущность привязки ремонта к группам пользователей.
 *
 * @param repairId - ИД ремонта.
 * @param userGroupId - ИД группы пользователей.
 */
class RepairToUserGroupDbEntity : DbEntity() {
    /**
     * rowId starts null. Both lateinit ids must be assigned before any read, or access throws.
     */
    var rowId: Long? = null

    lateinit var repairId: String

    lateinit var userGroupId: String
}
