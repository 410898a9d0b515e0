package com.galnodex.datamobile.toir.data.db

import android.app.Application
import androidx.room.Room
import com.galnodex.datamobile.toir.core.exceptions.DatabaseException
import com.galnodex.datamobile.toir.data.db.migration.Migration1To2
import com.galnodex.datamobile.toir.data.db.migration.Migration2To3
import com.galnodex.datamobile.toir.data.db.migration.Migration3To4
import com.galnodex.datamobile.toir.data.sources.SqlDb
import java.io.IOException

/**
 * Class which provide access to the database
 * Implementation of the database interface
 */
class DmToirDatabaseImpl(private val application: Application) : DmToirDatabase {

    // Database instance

    private var db: SqlDb? = null

    /**
     * Constructing this class opens the database at once.
     */
    init {
        db = activeDatabase()
    }

    /**
     * Close database
     */
    @Throws(IOException::class)
    override fun close() {
        db?.close()
        // Clearing the reference makes the next activeDatabase call reopen.
        db = null
    }

    /**
     * Open database connection
     */
    @Synchronized
    override fun open() {
        // Add a migration here for each schema version step.
        db = Room.databaseBuilder(application, SqlDb::class.java, "toir.db")
            .addMigrations(Migration1To2(), Migration2To3(), Migration3To4())
            .build()
    }

    /**
     * Reload database connection
     */
    @Throws(IOException::class)
    override fun restoreDatabase() {
        // Close runs first so the old connection is released before a new one is built.
        close()
        open()
    }

    /**
     * Return database. If is closed, open will taken first
     * @return - SqlDb
     */
    @Synchronized
    override fun activeDatabase(): SqlDb {
        // The database is reopened when the reference is null or the connection has closed.
        if (db == null || db?.isOpen == false) open()
        return db ?: throw DatabaseException("Database not found")
    }
}
