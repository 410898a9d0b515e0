/*
 * Keeps user group rows by id; updateOrInsert renames a stored group and inserts the entity only
 * when update changed no row.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir.usergroup

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.entities.toir.usergroup.UserGroupDbEntity

@Dao
interface UserGroupDao {

    @Query("SELECT * FROM user_group")
    fun getAll(): List<UserGroupDbEntity>

    @Query("UPDATE user_group SET name = :name WHERE id = :groupId")
    fun update(groupId: String, name: String?): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: UserGroupDbEntity): Long

    @Query("DELETE FROM user_group WHERE id = :id")
    fun delete(id: String)

    @Query("DELETE FROM user_group")
    fun deleteAll()

    // Общие операции
    @Transaction
    fun updateOrInsert(entity: UserGroupDbEntity) {
        // Only name is written for a stored group; the other columns of that row keep their
        // values.
        if (update(entity.id, entity.name) == 0) {
            insert(entity)
        }
    }

}
