/*
 * Holds user response keys for id, password, name, barcode, group ids and the admin flag.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.consts.response

object UserAccountingResponseConst {
    const val ID = "id"
    const val PASSWORD = "password"
    const val NAME = "name"
    const val BARCODE = "barcode"
    const val GROUP_IDS = "group_ids"
    const val IS_ADMIN = "is_admin"
}
