/*
 * Holds the two keys that pair a class id with a measure id.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object ClassMeasureAccountingResponseConst {
    const val CLASS_ID = "class_id"
    const val MEASURE_ID = "measure_id"
}
