/*
 * Holds the defect_photo table name and five column names as const strings, which Kotlin inlines
 * into each caller at compile time.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbDefectPhotoConst : DbConst() {
    const val TABLE = "defect_photo"
    const val ID = "id"
    const val DEFECT_LOG_ID = "defect_log_id"
    const val FILENAME = "filename"
    const val PATH = "path"
    const val SYNCED_AT = "synced_at"
}
