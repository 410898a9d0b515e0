/*
 * Holds repair type keys for id, name, checklist ids and a unit group id.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object RepairTypeAccountingResponseConst {
    const val ID = "id"
    const val NAME = "name"
    const val CHECKLIST_IDS = "checklist_ids"
    const val UNIT_GROUP_ID = "unit_group_id"
}
