package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Not open, unlike most entities here, so it cannot be subclassed.
 */
class UnitGroupDbEntity : DbEntity() {

    lateinit var id: String

    var rowId: Long? = null

    lateinit var name: String
}
