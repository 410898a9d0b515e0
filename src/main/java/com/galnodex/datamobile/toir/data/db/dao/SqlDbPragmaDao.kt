/*
 * Declares four raw-query entry points, each of which runs whatever statement the caller passes
 * and maps its result to Int, so the method name does not decide which SQL runs.
 */
package com.galnodex.datamobile.toir.data.db.dao

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface SqlDbPragmaDao {
    @RawQuery
    fun disableSynchronous(query: SupportSQLiteQuery): Int

    @RawQuery
    fun enableSynchronous(query: SupportSQLiteQuery): Int

    @RawQuery
    fun disableChangeCounter(query: SupportSQLiteQuery): Int

    @RawQuery
    fun checkpoint(query: SupportSQLiteQuery): Int
}
