/*
 * Holds key strings for defect log responses: id and description, plus unit, node, location, type,
 * user, comment and deletion fields.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object DefectLogAccountingResponseConst {
    const val ID = "id"
    const val DESCRIPTION = "description"
    const val UNIT = "unit"
    const val NODE = "node"
    const val LOCATION = "location"
    const val TYPE = "type"
    const val USER_ID = "user_id"
    const val COMMENT = "comment"
    const val IS_DELETED = "is_deleted"
}
