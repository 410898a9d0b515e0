/*
 * Keeps the links between users and user groups, each identified by its pair of user id and group
 * id; updateOrInsert adds a link only when that pair is missing.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir.usergroup

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.UserToUserGroupDbEntity

@Dao
interface UserToUserGroupDao {

    @Query("SELECT * FROM user_to_user_group")
    fun getAll(): List<UserToUserGroupDbEntity>

    /**
     * Sets user_id to the value it already matches, so no data changes; a nonzero count tells
     * updateOrInsert that the pair exists.
     */
    @Query("UPDATE user_to_user_group SET user_id = :userId WHERE user_id = :userId AND user_group_id = :userGroupId")
    fun update(userId: String, userGroupId: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: UserToUserGroupDbEntity): Long

    @Query("DELETE FROM user_to_user_group WHERE user_id = :userId AND user_group_id = :userGroupId")
    fun delete(userId: String, userGroupId: String)

    @Query("DELETE FROM user_to_user_group")
    fun deleteAll()

    // Общие операции
    @Transaction
    fun updateOrInsert(entity: UserToUserGroupDbEntity) {
        if (update(entity.userId, entity.userGroupId) == 0) {
            insert(entity)
        }
    }
}
