/*
 * Adds the attribute definition, which Room finds by matching attribute_id to unit_attribute.id.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation
class UnitAttributeValueDbEntityWithData : UnitAttributeValueDbEntity() {

    @Relation(
        parentColumn = "attribute_id",
        entityColumn = "id",
    )
    var attribute: UnitAttributeDbEntity? = null

}
