/*
 * Holds the id and name key strings for defect type responses.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object DefectTypeAccountingResponseConst {
    const val ID = "id"
    const val NAME = "name"
}
