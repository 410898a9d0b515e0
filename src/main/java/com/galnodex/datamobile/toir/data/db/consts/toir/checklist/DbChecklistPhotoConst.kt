/*
 * Table and column names for checklist photos, given as const val so they can be spliced into Room
 * annotation queries, where only compile-time constants are allowed.
 */
package com.galnodex.datamobile.toir.data.db.consts.toir.checklist

import com.galnodex.datamobile.toir.data.db.consts.DbConst

object DbChecklistPhotoConst : DbConst() {
    const val TABLE = "checklist_photo"
    const val ID = "id"
    const val CHECKLIST_DOC_ID = "checklist_doc_id"
    const val CHECKLIST_LOG_ID = "checklist_log_id"
    const val FILENAME = "filename"
    const val PATH = "path"
    const val SYNCED_AT = "synced_at"
}
