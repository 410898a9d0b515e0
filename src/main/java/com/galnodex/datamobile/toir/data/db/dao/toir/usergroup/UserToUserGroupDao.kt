package com.galnodex.datamobile.toir.data.db.dao.toir.usergroup

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.UserToUserGroupDbEntity

@Dao
interface UserToUserGroupDao {

    @Query("SELECT * FROM usersToUserGroups")
    fun getAll(): List<UserToUserGroupDbEntity>

    /**
     * Writes userId over itself, so no data changes. The returned count tells whether the
     * user–group pair is present.
     */
    @Query("UPDATE usersToUserGroups SET userId = :userId WHERE userId = :userId AND userGroupId = :userGroupId")
    fun update(userId: String, userGroupId: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: UserToUserGroupDbEntity): Long

    @Query("DELETE FROM usersToUserGroups WHERE userId = :userId AND userGroupId = :userGroupId")
    fun delete(userId: String, userGroupId: String)

    @Query("DELETE FROM usersToUserGroups")
    fun deleteAll()

    // Общие операции
    @Transaction
    fun updateOrInsert(entity: UserToUserGroupDbEntity) {
        // Inserts the link only when the pair was not found.
        if (update(entity.userId, entity.userGroupId) == 0) {
            insert(entity)
        }
    }
}
