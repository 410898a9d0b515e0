package com.galnodex.datamobile.toir.data.db.entities

import androidx.room.Index
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * DB сущность пользователя
 */

@Entity(
    tableName = "user",
    indices = [
        Index(value = ["id"], unique = true),
        Index(value = ["barcode"]),
    ],
)
class UserDbEntity : DbEntity() {

    /**
     * A null rowId lets SQLite assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    /**
     * id, name and barcode are lateinit, so reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    @ColumnInfo(name = "id")
    lateinit var id: String

    @ColumnInfo(name = "name")
    lateinit var name: String

    @ColumnInfo(name = "password")
    var password: String? = null

    @ColumnInfo(name = "barcode")
    lateinit var barcode: String

    @ColumnInfo(name = "is_admin")
    var isAdmin = false

}
