/*
 * Holds the repair_photo table name and five column names; its second id column is repair_doc_id
 * rather than a log id.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbRepairPhotoConst : DbConst() {
    const val TABLE = "repair_photo"
    const val ID = "id"
    const val REPAIR_DOC_ID = "repair_doc_id"
    const val FILENAME = "filename"
    const val PATH = "path"
    const val SYNCED_AT = "synced_at"
}
