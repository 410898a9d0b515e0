package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

class UnitAttributeDbEntity : DbEntity() {

    lateinit var id: String

    var rowId: Long? = null

    /**
     * Name is optional, unlike id, which must be set before reading.
     */
    var name: String? = null
}
