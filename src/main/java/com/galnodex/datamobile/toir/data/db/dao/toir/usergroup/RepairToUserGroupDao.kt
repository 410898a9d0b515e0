/*
 * Keeps the links between repairs and user groups, each addressed by its pair of repair id and
 * group id. deleteAllByRepairId and insertAll work on all of a repair's links at once, while
 * updateOrInsert adds a single link when its pair is missing.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir.usergroup

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.RepairToUserGroupDbEntity

@Dao
interface RepairToUserGroupDao {

    @Query("SELECT * FROM repair_to_user_group")
    fun getAll(): List<RepairToUserGroupDbEntity>

    /**
     * The SET writes the same group id that the WHERE matches, so the row is left unchanged and
     * the count only shows whether the pair exists.
     */
    @Query("UPDATE repair_to_user_group SET user_group_id = :userGroupId WHERE repair_id = :repairId AND user_group_id = :userGroupId")
    fun update(repairId: String, userGroupId: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: RepairToUserGroupDbEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<RepairToUserGroupDbEntity>)

    @Query("DELETE FROM repair_to_user_group WHERE repair_id = :repairId AND user_group_id = :userGroupId")
    fun delete(repairId: String, userGroupId: String)

    @Query("DELETE FROM repair_to_user_group")
    fun deleteAll()

    @Query("DELETE FROM repair_to_user_group WHERE repair_id = :repairId")
    fun deleteAllByRepairId(repairId: String)

    // Общие операции
    @Transaction
    fun updateOrInsert(entity: RepairToUserGroupDbEntity) {
        // A count of 0 means the pair is missing, so the link is inserted.
        if (update(entity.repairId, entity.userGroupId) == 0) {
            insert(entity)
        }
    }

}
