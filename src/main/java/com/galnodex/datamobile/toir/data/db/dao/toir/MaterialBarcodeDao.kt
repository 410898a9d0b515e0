/*
 * Reads and writes material barcodes, where one material can hold several barcode rows; rows are
 * found by material or by value and removed per material, per value, or all at once.
 */
package com.galnodex.datamobile.toir.data.db.dao.toir

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.galnodex.datamobile.toir.data.db.consts.toir.DbMaterialBarcodeConst
import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialBarcodeDbEntity

@Dao
interface MaterialBarcodeDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: MaterialBarcodeDbEntity): Long

    @Transaction
    fun updateOrInsert(entity: MaterialBarcodeDbEntity) {
        if (update(entity) == 0) insert(entity)
    }

    @Update
    fun update(entity: MaterialBarcodeDbEntity): Int

    @Query("SELECT * FROM ${DbMaterialBarcodeConst.TABLE}")
    fun getList(): List<MaterialBarcodeDbEntity>

    @Query(
        "SELECT * FROM ${DbMaterialBarcodeConst.TABLE} " +
                "WHERE ${DbMaterialBarcodeConst.MATERIAL_ID} = :materialId"
    )
    fun getListByMaterial(materialId: String): List<MaterialBarcodeDbEntity>

    /**
     * Returns every row with this exact value, or an empty list when there are none.
     */
    @Query("SELECT * FROM ${DbMaterialBarcodeConst.TABLE} WHERE ${DbMaterialBarcodeConst.VALUE} = :value")
    fun getListByValue(value: String): List<MaterialBarcodeDbEntity>

    /**
     * Removes every barcode row of the material.
     */
    @Query("DELETE FROM ${DbMaterialBarcodeConst.TABLE} WHERE ${DbMaterialBarcodeConst.MATERIAL_ID} = :materialId")
    fun delete(materialId: String)

    /**
     * Removes the one barcode of the material with this value; its other barcodes stay.
     */
    @Query("DELETE FROM ${DbMaterialBarcodeConst.TABLE} WHERE ${DbMaterialBarcodeConst.MATERIAL_ID} = :materialId AND ${DbMaterialBarcodeConst.VALUE} = :value")
    fun deleteByValue(materialId: String, value: String)

    @Query("DELETE FROM ${DbMaterialBarcodeConst.TABLE}")
    fun deleteAll()
}
