package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Pairs a unit id with an attribute id; the value is optional.
 */
open class UnitAttributeValueDbEntity : DbEntity() {

    lateinit var unitId: String

    lateinit var attributeId: String

    var rowId: Long? = null

    var value: String? = null

}
