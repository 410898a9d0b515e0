package com.galnodex.datamobile.toir.data.db.consts

/***
 * Common constants for some fields in multiple entities, which are used as a bridge between entities and database
 * Each constant has:
 * Row - original name in database
 */
abstract class DbConst {
    /**
     * Column names shared by several tables; subclasses may redeclare them.
     */
    companion object {
        const val CREATED_AT = "created_at"
        const val UPDATED_AT = "updated_at"

        const val TOTAL_COUNT = "total_count"
    }
}
