package com.galnodex.datamobile.toir.domain.usecases.db

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity
import com.galnodex.datamobile.toir.data.repositories.SqlDbPragmaRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.FileStorageImpl
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseExportImportUseCaseTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun importBringsBackTheExportedDatabase() {
        Executors.newSingleThreadExecutor().submit {
            val db = DmToirDatabaseImpl(app)
            try {
                val pragma = SqlDbPragmaRepositoryImpl(db)
                val files = FileStorageImpl(app)
                db.activeDatabase().unitDao().insert(unit("u1"))

                val exported = runBlocking {
                    DatabaseExportUseCase(pragma, files, db).run(DatabaseExportUseCase.Params())
                }
                db.activeDatabase().unitDao().insert(unit("u2"))
                val imported = runBlocking {
                    DatabaseImportUseCase(pragma, files, db).run(DatabaseImportUseCase.Params())
                }

                assertEquals(Either.Right(true), exported)
                assertEquals(Either.Right(true), imported)
                assertEquals(listOf("u1"), db.activeDatabase().unitDao().getAll().map { it.id })
            } finally {
                db.close()
            }
        }.get()
    }

    private fun unit(id: String) = UnitDbEntity().also { it.id = id; it.name = id }
}
