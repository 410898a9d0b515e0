package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Same columns as OperatePhotoDbEntity, except the photo is keyed to a repair doc through
 * repairDocId.
 */
class RepairPhotoDbEntity : DbEntity() {
    lateinit var id: String
    lateinit var repairDocId: String
    lateinit var path: String
    lateinit var filename: String
    var syncedAt: Long? = null
}
