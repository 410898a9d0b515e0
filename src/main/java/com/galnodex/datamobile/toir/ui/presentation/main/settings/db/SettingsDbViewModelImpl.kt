/*
 * Lets the settings screen look up the database path, clear chosen tables, and import or export
 * the database, reporting progress through events. Clear, import and export each follow the same
 * path. They start inside launchOnMain and send their InProcess event. Then they run their use
 * case inside withIo. An Either.Left becomes that operation's Error event carrying the left value,
 * and an Either.Right becomes its Success event.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.db

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.domain.enums.ClearDatabaseElement
import com.galnodex.datamobile.toir.domain.usecases.db.ClearDatabaseTablesUseCase
import com.galnodex.datamobile.toir.domain.usecases.db.DatabaseExportUseCase
import com.galnodex.datamobile.toir.domain.usecases.db.DatabaseImportUseCase

class SettingsDbViewModelImpl(
    private val databaseImportUseCase: DatabaseImportUseCase,
    private val databaseExportUseCase: DatabaseExportUseCase,
    private val clearDatabaseTablesUseCase: ClearDatabaseTablesUseCase,
    private val fileStorage: FileStorage,
) : SettingsDbViewModel() {
    /**
     * Only forwards fileStorage.databasePath() as a Path event. No other work is done here.
     */
    override fun initFileOutPath() {
        launchOnMain {
            sendEvent(Event.Path(fileStorage.databasePath()))
        }
    }

    override fun clearDatabase(elements: List<ClearDatabaseElement>) {
        launchOnMain {
            sendEvent(Event.Clear.InProcess)
            val result = withIo {
                clearDatabaseTablesUseCase.run(ClearDatabaseTablesUseCase.Params(elements))
            }
            // The Left and Right checks are separate ifs, so a result that is neither sends no
            // final event.
            if (result is Either.Left) {
                sendEvent(Event.Clear.Error(result.a))
            }
            if (result is Either.Right) {
                // The flag is true only when USER was among the requested elements. For example,
                // listOf(USER) gives true and an empty list gives false.
                sendEvent(Event.Clear.Success(elements.contains(ClearDatabaseElement.USER)))
            }
        }
    }

    override fun importDatabase() {
        launchOnMain {
            sendEvent(Event.Import.InProcess)
            val result = withIo {
                databaseImportUseCase.run(DatabaseImportUseCase.Params())
            }
            if (result is Either.Left) {
                sendEvent(Event.Import.Error(result.a))
            }
            if (result is Either.Right) {
                sendEvent(Event.Import.Success)
            }
        }
    }

    override fun exportDatabase() {
        launchOnMain {
            sendEvent(Event.Export.InProcess)
            val result = withIo {
                databaseExportUseCase.run(DatabaseExportUseCase.Params())
            }
            if (result is Either.Left) {
                sendEvent(Event.Export.Error(result.a))
            }
            if (result is Either.Right) {
                sendEvent(Event.Export.Success)
            }
        }
    }
}
