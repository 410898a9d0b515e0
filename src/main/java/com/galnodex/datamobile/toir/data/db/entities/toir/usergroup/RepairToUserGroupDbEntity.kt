/*
 * Room entity for table repair_to_user_group, where each row links one repair document id to one
 * user group id. Deleting a repair_doc row cascades and deletes its link rows.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir.usergroup

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.galnodex.datamobile.toir.data.db.entities.DbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocDbEntity

/**
 * Сущность привязки ремонта к группам пользователей.
 *
 * @param repairId - ИД ремонта.
 * @param userGroupId - ИД группы пользователей.
 */
@Entity(
    tableName = "repair_to_user_group",
    foreignKeys = [
        ForeignKey(
            entity = RepairDocDbEntity::class,
            parentColumns = ["id"],
            childColumns = ["repair_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
class RepairToUserGroupDbEntity : DbEntity() {
    /**
     * Surrogate key that stays null until Room inserts the row. No uniqueness is declared on the
     * repair and group pair, so the same pair can be stored twice.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    var rowId: Long? = null

    /**
     * Must be set before insert, because reading an unset lateinit property throws.
     */
    @ColumnInfo(name = "repair_id")
    lateinit var repairId: String

    @ColumnInfo(name = "user_group_id")
    lateinit var userGroupId: String
}
