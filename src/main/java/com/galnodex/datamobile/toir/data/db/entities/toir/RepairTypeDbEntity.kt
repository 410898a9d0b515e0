package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

open class RepairTypeDbEntity : DbEntity() {

    /**
     * Reading id, name or unitGroupId before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var id: String

    var rowId: Long? = null

    lateinit var name: String
    lateinit var unitGroupId: String
}
