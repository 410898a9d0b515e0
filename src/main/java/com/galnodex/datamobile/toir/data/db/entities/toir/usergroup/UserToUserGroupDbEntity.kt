package com.galnodex.datamobile.toir.data.db.entities.toir.usergroup

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Сущность привязки пользователей к группам.
 *
 * @param userGroupId - ИД группы пользователей.
 * @param userId - ИД пользователя.
 */
class UserToUserGroupDbEntity : DbEntity() {
    /**
     * rowId starts null. userGroupId and userId throw on read until assigned.
     */
    var rowId: Long? = null

    lateinit var userGroupId: String

    lateinit var userId: String
}
