/*
 * Reads and writes node attribute definitions through Room, written through an update-or-insert by
 * id that changes only the name.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.consts.toir.DbNodeAttributeConst
import com.galnodex.datamobile.toir.data.db.entities.toir.NodeAttributeDbEntity

@Dao
interface NodeAttributeDao {
    /**
     * IGNORE means a conflicting insert returns -1 and leaves the existing row untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: NodeAttributeDbEntity): Long

    @Query(
        "UPDATE ${DbNodeAttributeConst.TABLE} " +
                "SET ${DbNodeAttributeConst.NAME} = :name " +
                "WHERE ${DbNodeAttributeConst.ID} = :id"
    )
    fun update(
        id: String,
        name: String,
    ): Int

    /**
     * Runs in one transaction: a 0 from update means no attribute has this id, so the entity is
     * inserted, while 1 means the name was changed in place.
     */
    @Transaction
    fun updateOrInsert(entity: NodeAttributeDbEntity) {
        if(
            update(
                id = entity.id,
                name = entity.name,
            ) == 0
        ) insert(entity)
    }

    @Query("SELECT * FROM ${DbNodeAttributeConst.TABLE}")
    fun getAll(): List<NodeAttributeDbEntity>

    @Query(
        "DELETE FROM ${DbNodeAttributeConst.TABLE} " +
                "WHERE ${DbNodeAttributeConst.ID} = :id"
    )
    fun delete(id: String)

    @Query("DELETE FROM ${DbNodeAttributeConst.TABLE}")
    fun deleteAll()
}
