/*
 * Room entity for table user_group, holding a string id and an optional name.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir.usergroup

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Сущность группа пользователей.
 */
@Entity(
    tableName = "user_group",
    indices = [
        Index(value = ["id"], unique = true),
    ],
)
class UserGroupDbEntity : DbEntity() {
    /**
     * The primary key already makes id unique, so the declared unique index adds a second index on
     * the same column.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    lateinit var id: String

    @ColumnInfo(name = "name")
    var name: String? = null
}
