/*
 * Reads and writes the table that links classes to measures, where a row is found by its class id
 * and measure id pair rather than by a single id.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.galnodex.datamobile.toir.data.db.consts.toir.DbClassMeasureConst
import com.galnodex.datamobile.toir.data.db.entities.toir.ClassMeasureDbEntity

@Dao
interface ClassMeasureDao {
    /**
     * IGNORE means an insert that conflicts with an existing row is skipped and returns -1 instead
     * of replacing that row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: ClassMeasureDbEntity): Long

    /**
     * Matches on both classId and measureId, so links of that measure to other classes are kept.
     */
    @Query(
        "UPDATE ${DbClassMeasureConst.TABLE} " +
                "SET ${DbClassMeasureConst.CLASS_ID} = :classId " +
                "WHERE ${DbClassMeasureConst.CLASS_ID} = :classId AND " +
                "${DbClassMeasureConst.MEASURE_ID} = :measureId"
    )
    /**
     * Sets class_id to the value it already has, so nothing changes; the returned row count only
     * reports whether the pair exists.
     */
    fun update(
        classId: String,
        measureId: String,
    ): Int

    /**
     * Because the update changes nothing, this amounts to insert-if-absent: a count of 0 inserts
     * the entity and 1 leaves the table as it is.
     */
    @Transaction
    fun updateOrInsert(entity: ClassMeasureDbEntity) {
        if (
            update(
                classId = entity.classId,
                measureId = entity.measureId,
            ) == 0
        ) insert(entity)
    }

    @Query(
        "DELETE FROM ${DbClassMeasureConst.TABLE} " +
                "WHERE " +
                "${DbClassMeasureConst.CLASS_ID} = :classId AND " +
                "${DbClassMeasureConst.MEASURE_ID} = :measureId"
    )
    fun delete(classId: String, measureId: String)

    @Query("SELECT * FROM ${DbClassMeasureConst.TABLE}")
    fun getAll(): List<ClassMeasureDbEntity>

    @Query(
        "SELECT * FROM ${DbClassMeasureConst.TABLE} " +
                "WHERE ${DbClassMeasureConst.CLASS_ID} = :classId"
    )
    fun getAllByClassId(classId: String): List<ClassMeasureDbEntity>

    @Query("DELETE FROM ${DbClassMeasureConst.TABLE}")
    fun deleteAll()
}
