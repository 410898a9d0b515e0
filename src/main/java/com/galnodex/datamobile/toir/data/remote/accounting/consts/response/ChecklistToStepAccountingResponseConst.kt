/*
 * Holds the two keys that pair a checklist step id with its position.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object ChecklistToStepAccountingResponseConst {
    const val CHECKLIST_STEP_ID = "checklist_step_id"
    const val POSITION = "position"
}
