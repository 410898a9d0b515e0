/*
 * Resolves the barcode's unit_id to its unit, loaded with its group, class measure and attribute
 * values.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
class UnitBarcodeDbEntityWithData : UnitBarcodeDbEntity() {

    @Relation(
        entity = UnitDbEntity::class,
        parentColumn = "unit_id",
        entityColumn = "id",
    )
    var unit: UnitDbEntityWithData? = null

}
