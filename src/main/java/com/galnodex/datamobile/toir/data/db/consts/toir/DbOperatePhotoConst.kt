/*
 * Holds the operate_photo table name and five column names; the set matches defect_photo and
 * repair_photo except for the second id column.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbOperatePhotoConst : DbConst() {
    const val TABLE = "operate_photo"
    const val ID = "id"
    const val OPERATE_LOG_ID = "operate_log_id"
    const val FILENAME = "filename"
    const val PATH = "path"
    const val SYNCED_AT = "synced_at"
}
