package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

open class UnitDbEntity : DbEntity() {

    lateinit var id: String

    var rowId: Long? = null

    /**
     * Group and class ids are optional; id and name must be set first.
     */
    var groupId: String? = null
    var classId: String? = null

    lateinit var name: String
}
