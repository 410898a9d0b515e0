package com.galnodex.datamobile.toir.domain.usecases.loadData

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeFileType
import com.galnodex.datamobile.toir.testing.Wiring
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalDataLoaderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database = DmToirDatabaseImpl(app)
    private val loader = Wiring(Context::class.java to app, DmToirDatabase::class.java to database)
        .make<LocalDataLoader>()
    private val inDir = File(app.getExternalFilesDir(null), "exchange/in").apply { mkdirs() }
    private val events = mutableListOf<LoadingProgress>()
    private val progress = MutableSharedFlow<LoadingProgress>(replay = 1000)

    @After
    fun tearDown() = database.close()

    private fun run() = Executors.newSingleThreadExecutor().submit<Either<Failure, LoadDataResult>> {
        runBlocking { loader.run(progress) }
    }.get().also { events += progress.replayCache }

    private fun column(sql: String) = Executors.newSingleThreadExecutor().submit<List<String>> {
        database.activeDatabase().openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
    }.get()

    @Test
    fun `units, nodes, users, a checklist and a repair document land in the database`() {
        File(inDir, "1_unit.dm").writeText("+\n+;u1;Pump;;\n+;u2;Fan;;")
        File(inDir, "1_node.dm").writeText("+\n+;n1;u1;Motor;")
        File(inDir, "1_checklist.dm").writeText("+\n+;c1;Daily check")
        File(inDir, "1_repair_doc.dm").writeText("+\n+;r1;R-1;1700000000000;;[]\nrt1;u1;n1;Change oil")
        File(inDir, "1_user.dm").writeText("+\n+;us1;Ivanov;123;;0")

        val result = run()

        assertTrue("$result $events", result is Either.Right)
        assertEquals(listOf("Fan", "Pump"), column("SELECT name FROM unit ORDER BY name"))
        assertEquals(listOf("n1:u1"), column("SELECT id || ':' || unit_id FROM node"))
        assertEquals(listOf("Daily check"), column("SELECT name FROM checklist"))
        assertEquals(listOf("r1"), column("SELECT id FROM repair_doc"))
        assertEquals(listOf("Ivanov"), column("SELECT name FROM user WHERE barcode = '123'"))
        // Loaded files leave the incoming folder.
        assertEquals(emptyList<String>(), inDir.list()!!.toList())
    }

    @Test
    fun `a repair document file that clears and loads leaves only its own documents and tasks`() {
        File(inDir, "1_repair_doc.dm").writeText("+\n+;r1;R-1;1700000000000;;[]\nrt1;u1;n1;Change oil")
        run()
        File(inDir, "2_repair_doc.dm").writeText("-\n+;r2;R-2;1700000000000;;[]\nrt2;u2;n2;Check")

        run()

        assertEquals(listOf("r2"), column("SELECT id FROM repair_doc"))
        assertEquals(listOf("r2"), column("SELECT id FROM repair_task"))
    }

    @Test
    fun `users from an earlier file still count when a later user file has none`() {
        File(inDir, "1_user.dm").writeText("+\n+;us1;Ivanov;123;;0")
        File(inDir, "2_user.dm").writeText("+")

        assertEquals(Either.Right(LoadDataResult(true)), run())
    }

    @Test
    fun `a malformed line is reported for its file type and no files at all is FileNotFound`() {
        assertEquals(Either.Left(Failure.Exchange.Local.FileNotFound), run())

        File(inDir, "1_unit.dm").writeText("+\n+;u1")
        File(inDir, "1_user.dm").writeText("+")
        run()
        assertTrue(events.toString(), events.contains(
            LoadingProgress.FileProgress.Failed(ExchangeFileType.UNIT, Failure.Exchange.Local.WrongItemFormat("+;u1"))
        ))
    }
}
