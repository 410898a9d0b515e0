package com.galnodex.datamobile.toir.data.db.entities.toir

class UnitAttributeValueDbEntityWithData : UnitAttributeValueDbEntity() {

    /**
     * Defaults to null; attributeId in the base class is held separately.
     */
    var attribute: UnitAttributeDbEntity? = null

}
