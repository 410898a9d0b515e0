/*
 * Holds repair document response keys: id, number, date, required finish time, location, tasks,
 * user group ids and the deletion flag.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object RepairDocAccountingResponseConst {
    const val ID = "id"
    const val NUMBER = "number"
    const val DATE = "date"
    const val REQUIRED_FINISH_AT = "required_finish_at"
    const val LOCATION = "location"
    const val TASKS = "tasks"
    const val USER_GROUP_IDS = "user_group_ids"
    const val IS_DELETED = "is_deleted"
}
