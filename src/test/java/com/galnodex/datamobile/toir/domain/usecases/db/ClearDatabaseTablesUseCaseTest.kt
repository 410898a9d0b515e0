package com.galnodex.datamobile.toir.domain.usecases.db

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity
import com.galnodex.datamobile.toir.data.repositories.SqlDbPragmaRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.UserDbRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.FileStorageImpl
import com.galnodex.datamobile.toir.domain.enums.ClearDatabaseElement
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClearDatabaseTablesUseCaseTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun clearsChosenTablesOnlyAndPutsBackTheDefaultAdmin() {
        Executors.newSingleThreadExecutor().submit {
            val db = DmToirDatabaseImpl(app)
            try {
                val dao = db.activeDatabase()
                dao.unitDao().insert(UnitDbEntity().also { it.id = "u1"; it.name = "Pump" })
                dao.materialDao().insert(MaterialDbEntity().also { it.id = "m1"; it.name = "Bolt" })
                val users = UserDbRepositoryImpl(db)
                val useCase = ClearDatabaseTablesUseCase(
                    SqlDbPragmaRepositoryImpl(db), FileStorageImpl(app), db, users
                )

                val result = runBlocking {
                    useCase.run(
                        ClearDatabaseTablesUseCase.Params(
                            listOf(ClearDatabaseElement.UNIT, ClearDatabaseElement.USER)
                        )
                    )
                }

                assertTrue(result is Either.Right)
                assertEquals(0, dao.unitDao().getAll().size)
                assertEquals(listOf("m1"), dao.materialDao().getAll().map { it.id })
                assertEquals(listOf("default_admin"), dao.userDao().getAll().map { it.id })
            } finally {
                db.close()
            }
        }.get()
    }
}
