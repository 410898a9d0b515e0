/*
 * Copies the app's active database file into the folder returned by fileStorage.databasePath() as
 * toir.db, replacing any earlier copy. A checkpoint is forced first, and the folder is rescanned
 * before and after the copy. Any exception along the way is returned on the Left as an ExportError
 * instead of being thrown.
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

class DatabaseExportUseCase(
    private val sqlDbPragmaRepository: SqlDbPragmaRepository,
    private val fileStorage: FileStorage,
    private val db: DmToirDatabase
) : UseCase<Boolean, DatabaseExportUseCase.Params>() {

    class Params

    override suspend fun run(params: Params): Either<Failure, Boolean> {
        return try {
            // Force DB checkpoint
            sqlDbPragmaRepository.checkpointDatabase()

            // Refresh backup folder content
            fileStorage.scanDirToRefresh(fileStorage.databasePath())

            // Copy DB file
            val destPath = fileStorage.databasePath().makePath("toir.db")
            // Getting the path through writableDatabase opens the database if needed. Only this
            // one file is copied, which is why the checkpoint call comes before it.
            val src = File(db.activeDatabase().openHelper.writableDatabase.path)
            val dest = File(destPath)
            // overwrite = true lets a repeated export replace the previous toir.db, and the copy
            // reads 1024 bytes at a time.
            src.copyTo(dest, overwrite = true, bufferSize = 1024)

            // Refresh backup folder content
            fileStorage.scanDirToRefresh(fileStorage.databasePath())

            return true.toRight()
        } catch (error: Exception) {
            Failure.Feature.DataBase.ExportError(error).toLeft()
        }
    }
}
