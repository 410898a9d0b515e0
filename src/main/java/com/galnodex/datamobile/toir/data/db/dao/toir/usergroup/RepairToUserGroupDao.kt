package com.galnodex.datamobile.toir.data.db.dao.toir.usergroup

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.RepairToUserGroupDbEntity

@Dao
interface RepairToUserGroupDao {

    @Query("SELECT * FROM repairsToUserGroups")
    fun getAll(): List<RepairToUserGroupDbEntity>

    /**
     * Sets userGroupId to the value it already has, so nothing changes. The row count only shows
     * whether this repair–group pair exists.
     */
    @Query("UPDATE repairsToUserGroups SET userGroupId = :userGroupId WHERE repairId = :repairId AND userGroupId = :userGroupId")
    fun update(repairId: String, userGroupId: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: RepairToUserGroupDbEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<RepairToUserGroupDbEntity>)

    @Query("DELETE FROM repairsToUserGroups WHERE repairId = :repairId AND userGroupId = :userGroupId")
    fun delete(repairId: String, userGroupId: String)

    @Query("DELETE FROM repairsToUserGroups")
    fun deleteAll()

    @Query("DELETE FROM repairsToUserGroups WHERE repairId = :repairId")
    fun deleteAllByRepairId(repairId: String)

    // Общие операции
    @Transaction
    fun updateOrInsert(entity: RepairToUserGroupDbEntity) {
        // A zero count means the pair is absent. In that case the link is inserted, otherwise it
        // is left as it is.
        if (update(entity.repairId, entity.userGroupId) == 0) {
            insert(entity)
        }
    }

}
