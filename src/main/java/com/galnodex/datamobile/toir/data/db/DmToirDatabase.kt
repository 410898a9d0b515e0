/*
 * Contract for opening, closing, reopening and fetching the app's SqlDb; close and restoreDatabase
 * may throw IOException.
 */
package com.galnodex.datamobile.toir.data.db

import com.galnodex.datamobile.toir.data.sources.SqlDb
import java.io.IOException

/**
 * Database interface
 */
interface DmToirDatabase {
    fun open()
    @Throws(IOException::class)
    fun close()
    fun activeDatabase(): SqlDb
    @Throws(IOException::class)
    fun restoreDatabase()
}
