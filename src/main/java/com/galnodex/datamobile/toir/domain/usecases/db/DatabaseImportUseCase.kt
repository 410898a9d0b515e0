/*
 * Replaces the active database file with the toir.db copy that the export use case writes under
 * fileStorage.databasePath(), then reopens and checkpoints the database. The database is closed
 * only after the source file is found to exist. The closed flag lets the error path reopen it if
 * anything fails after that point. Any exception becomes Import.Error, and a missing file becomes
 * FileNotFound.
 */
package com.galnodex.datamobile.toir.domain.usecases.db

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.SqlDbPragmaRepository
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.extensions.makePath
import java.io.File

class DatabaseImportUseCase(
    private val sqlDbPragmaRepository: SqlDbPragmaRepository,
    private val fileStorage: FileStorage,
    private val db: DmToirDatabase
) : UseCase<Boolean, DatabaseImportUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        var closed = false
        return try {
            // Force DB checkpoint
            sqlDbPragmaRepository.checkpointDatabase()

            // Refresh backup folder content
            fileStorage.scanDirToRefresh(fileStorage.databasePath())

            val sourcePath = fileStorage.databasePath().makePath("toir.db")
            // The destination path is read here, before db.close() below.
            val destination = File(db.activeDatabase().openHelper.writableDatabase.path)
            val importFile = File(sourcePath)

            // Returning here leaves the database open and untouched, so no restore is needed.
            if (!importFile.exists()) return Failure.Feature.DataBase.Import.FileNotFound.toLeft()

            db.close()
            closed = true
            importFile.copyTo(destination, overwrite = true, bufferSize = 1024)

            // Refresh backup folder content
            fileStorage.scanDirToRefresh(fileStorage.databasePath())

            // Restore database
            db.restoreDatabase()

            // Force DB checkpoint
            sqlDbPragmaRepository.checkpointDatabase()

            return true.toRight()
        } catch (error: Exception) {
            // If the database was already closed, it is reopened before the error is returned.
            if (closed) runCatching { db.restoreDatabase() }
            // Because the reopen is wrapped in runCatching, a failure while reopening does not
            // replace the original import error returned here.
            Failure.Feature.DataBase.Import.Error(error).toLeft()
        }
    }
}
