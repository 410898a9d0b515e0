/*
 * Reads and writes materials through Room: an update-or-insert by id, lookups by barcode through a
 * join with the barcode table, and paged reads whose SQL comes from the caller. The paging source
 * and total count observe both the material and barcode tables, so barcode changes also refresh
 * them.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import com.galnodex.datamobile.toir.data.db.consts.toir.DbMaterialBarcodeConst
import com.galnodex.datamobile.toir.data.db.consts.toir.DbMaterialConst
import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialBarcodeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialDbEntity

@Dao
interface MaterialDao {
    /**
     * REPLACE means a conflicting row is replaced by the whole new entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: MaterialDbEntity): Long

    @Query(
        "UPDATE ${DbMaterialConst.TABLE} " +
                "SET ${DbMaterialConst.NAME} = :name " +
                "WHERE ${DbMaterialConst.ID} = :id"
    )
    fun update(
        id: String,
        name: String,
    ): Int

    /**
     * Changes only the name of an existing material; when 0 rows are updated the full entity is
     * inserted, all in one transaction.
     */
    @Transaction
    fun updateOrInsert(entity: MaterialDbEntity) {
        if (
            update(
                id = entity.id,
                name = entity.name,
            ) == 0
        ) insert(entity)
    }

    @Query(
        "DELETE FROM ${DbMaterialConst.TABLE} " +
                "WHERE ${DbMaterialConst.ID} = :id"
    )
    fun delete(id: String)

    @RawQuery(
        observedEntities = [
            MaterialDbEntity::class,
            MaterialBarcodeDbEntity::class,
        ]
    )
    fun getPagingSource(query: SimpleSQLiteQuery): PagingSource<Int, MaterialDbEntity>

    @RawQuery
    fun getPagedList(query: SimpleSQLiteQuery): List<MaterialDbEntity>

    /**
     * Room reads the count from the first column of the caller's query result.
     */
    @RawQuery(
            observedEntities = [
            MaterialDbEntity::class,
            MaterialBarcodeDbEntity::class,
        ]
    )
    fun getTotalCount(query: SimpleSQLiteQuery): Int

    /**
     * Joins the material id to the barcode material_id and keeps rows whose barcode value matches,
     * so a material with two matching barcode rows comes back twice.
     */
    @Query(
        "SELECT * FROM ${DbMaterialConst.TABLE} " +
                "JOIN ${DbMaterialBarcodeConst.TABLE} ON ${DbMaterialConst.TABLE}.${DbMaterialConst.ID} = ${DbMaterialBarcodeConst.TABLE}.${DbMaterialBarcodeConst.MATERIAL_ID} " +
                "WHERE ${DbMaterialBarcodeConst.TABLE}.${DbMaterialBarcodeConst.VALUE} = :barcode"
    )
    fun getByBarcode(barcode: String): List<MaterialDbEntity>

    @Query("SELECT * FROM ${DbMaterialConst.TABLE}")
    fun getAll(): List<MaterialDbEntity>

    @Query("DELETE FROM ${DbMaterialConst.TABLE}")
    fun deleteAll()
}
