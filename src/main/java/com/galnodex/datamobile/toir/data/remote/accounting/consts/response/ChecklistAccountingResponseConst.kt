/*
 * Holds the checklist response key strings: id, name and steps.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object ChecklistAccountingResponseConst {
    const val ID = "id"
    const val NAME = "name"
    const val STEPS = "steps"
}
