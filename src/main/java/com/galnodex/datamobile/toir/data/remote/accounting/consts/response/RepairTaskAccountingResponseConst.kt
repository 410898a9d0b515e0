/*
 * Holds repair task keys for repair type, unit, node and comment.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object RepairTaskAccountingResponseConst {
    const val REPAIR_TYPE = "repair_type"
    const val UNIT = "unit"
    const val NODE = "node"
    const val COMMENT = "comment"
}
