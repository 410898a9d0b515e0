package com.galnodex.datamobile.toir.data.db.entities.toir.usergroup

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Сущность привязки пользователей к группам.
 *
 * @param userGroupId - ИД группы пользователей.
 * @param userId - ИД пользователя.
 */
@Entity(
    tableName = "user_to_user_group",
)
class UserToUserGroupDbEntity : DbEntity() {
    /**
     * rowId starts null. userGroupId and userId throw on read until assigned.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    @ColumnInfo(name = "user_group_id")
    lateinit var userGroupId: String

    @ColumnInfo(name = "user_id")
    lateinit var userId: String
}
