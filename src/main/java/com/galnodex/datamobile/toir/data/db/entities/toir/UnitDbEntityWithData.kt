package com.galnodex.datamobile.toir.data.db.entities.toir

/**
 * Setting groupId or classId does not fill these objects; each stays null until assigned.
 */
class UnitDbEntityWithData : UnitDbEntity() {

    var group: UnitGroupDbEntity? = null

    var classMeasure: ClassMeasureDbEntity? = null

    var attrValues: List<UnitAttributeValueDbEntityWithData>? = null

}
