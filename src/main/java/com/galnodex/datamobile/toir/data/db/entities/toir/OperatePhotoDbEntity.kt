package com.galnodex.datamobile.toir.data.db.entities.toir

import com.galnodex.datamobile.toir.data.db.entities.DbEntity

/**
 * Photo row linked to an operate log. The lateinit fields throw if read before they are set;
 * syncedAt may be null.
 */
class OperatePhotoDbEntity : DbEntity() {
    lateinit var id: String
    lateinit var operateLogId: String
    lateinit var path: String
    lateinit var filename: String
    var syncedAt: Long? = null
}
