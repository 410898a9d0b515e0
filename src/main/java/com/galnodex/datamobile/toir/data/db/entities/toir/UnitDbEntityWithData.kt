/*
 * Read model for a unit: Room fills group from group_id, classMeasure from a row with the same
 * class_id, and attrValues from rows whose unit_id equals this id, each with its attribute.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
class UnitDbEntityWithData : UnitDbEntity() {

    @Relation(
        parentColumn = "group_id",
        entityColumn = "id",
    )
    var group: UnitGroupDbEntity? = null

    @Relation(
        parentColumn = "class_id",
        entityColumn = "class_id",
    )
    var classMeasure: ClassMeasureDbEntity? = null

    @Relation(
        entity = UnitAttributeValueDbEntity::class,
        parentColumn = "id",
        entityColumn = "unit_id",
    )
    var attrValues: List<UnitAttributeValueDbEntityWithData>? = null

}
