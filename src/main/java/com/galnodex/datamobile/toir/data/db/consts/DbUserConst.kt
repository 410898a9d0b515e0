package com.galnodex.datamobile.toir.data.db.consts

/***
 * Constants for the User entity, which are used as a bridge between entity and database
 * Each constant has:
 * Row - original name in database
 */
object DbUserConst : DbConst() {
    const val TABLE = "user"
    /**
     * row_id and id are separate columns.
     */
    const val ROW_ID = "row_id"
    const val ID = "id"
    const val NAME = "name"
    const val BARCODE = "barcode"
    const val IS_ADMIN = "is_admin"
    const val PASSWORD = "password"
}
