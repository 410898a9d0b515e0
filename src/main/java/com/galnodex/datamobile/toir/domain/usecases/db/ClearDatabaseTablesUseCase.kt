/*
 * Empties the database tables named by the requested ClearDatabaseElement values. Beforehand it
 * calls checkpointDatabase and asks FileStorage to rescan the database directory, and it rescans
 * again afterwards. CHECKLIST and CHECKLIST_DOC also clear their related checklist tables.
 * Clearing USER reinserts a default admin unless the caller opts out. Any exception becomes
 * ClearError.
 */
package com.galnodex.datamobile.toir.domain.usecases.db

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.functional.toLeft
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.core.usecase.UseCase.None
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.repositories.SqlDbPragmaRepository
import com.galnodex.datamobile.toir.data.repositories.UserDbRepository
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.enums.ClearDatabaseElement

class ClearDatabaseTablesUseCase(
    private val sqlDbPragmaRepository: SqlDbPragmaRepository,
    private val fileStorage: FileStorage,
    private val db: DmToirDatabase,
    private val userDbRepository: UserDbRepository,
) : UseCase<None, ClearDatabaseTablesUseCase.Params>() {

    /**
     * isNeedDefaultAdmin matters only when USER is in elementsForClear.
     */
    class Params(
        val elementsForClear: List<ClearDatabaseElement>,
        val isNeedDefaultAdmin: Boolean = true,
    )

    override suspend fun run(params: Params): Either<Failure, None> = try {
        sqlDbPragmaRepository.checkpointDatabase()
        fileStorage.scanDirToRefresh(fileStorage.databasePath())

        /**
         * Each delete has a null where clause, so it removes every row. The deletes run outside
         * any transaction, so an exception midway leaves the earlier tables already cleared.
         */
        params.elementsForClear.forEach { element ->
            db.activeDatabase().openHelper.writableDatabase.delete(element.tableName, null, null)
            when (element) {
                ClearDatabaseElement.CHECKLIST -> clearChecklistSteps(db)
                ClearDatabaseElement.CHECKLIST_DOC -> clearChecklistLogs(db)
                else -> {}
            }
        }

        /**
         * Duplicated USER entries only repeat the table delete; the admin is still inserted once.
         */
        if (params.elementsForClear.contains(ClearDatabaseElement.USER) && params.isNeedDefaultAdmin) {
            userDbRepository.insertDefaultAdmin()
        }

        fileStorage.scanDirToRefresh(fileStorage.databasePath())
        None.toRight()
    } catch (e: Exception) {
        Failure.Feature.DataBase.ClearError(e).toLeft()
    }

    /**
     * Clears both step tables alongside the checklist table, so no steps or step links are left
     * without their checklists.
     */
    private fun clearChecklistSteps(db: DmToirDatabase) {
        db.activeDatabase().openHelper.writableDatabase.delete(
            "checklist_step",
            null,
            null
        )
        db.activeDatabase().openHelper.writableDatabase.delete(
            "checklist_to_step",
            null,
            null
        )
    }

    private fun clearChecklistLogs(db: DmToirDatabase) {
        db.activeDatabase().openHelper.writableDatabase.delete(
            "checklist_log",
            null,
            null
        )
    }
}
