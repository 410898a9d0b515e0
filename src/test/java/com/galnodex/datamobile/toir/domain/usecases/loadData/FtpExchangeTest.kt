package com.galnodex.datamobile.toir.domain.usecases.loadData

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogFtpUnloader
import com.galnodex.datamobile.toir.testing.LocalFtpServer
import com.galnodex.datamobile.toir.testing.Wiring
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import com.galnodex.datamobile.toir.testing.onWorker
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FtpExchangeTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database = DmToirDatabaseImpl(app)
    private val settings = newTestSettingsManager()
    private lateinit var root: File
    private lateinit var server: LocalFtpServer
    private val wiring by lazy {
        Wiring(
            Context::class.java to app, Application::class.java to app,
            DmToirDatabase::class.java to database, SettingsManager::class.java to settings,
        )
    }

    @Before
    fun setUp() {
        root = tmp.newFolder("ftp")
        server = LocalFtpServer(root).start()
        server.setAsExchange(settings)
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    @Test
    fun `an incoming file on the server is moved to old and loaded into the database`() {
        val inDir = File(root, "DMTOIR/devices/dev1/exchange/in").apply { mkdirs() }
        File(inDir, "1_unit.dm").writeText("+\n+;u1;Pump;;")
        val loader = wiring.make<ExchangeFilesFromFtpLoader>()

        val result = onWorker {
            runBlocking { loader.run(MutableSharedFlow<LoadingProgress>(replay = 1000), ToirImagesLoadMode.DISABLED) }
        }

        assertTrue("$result", result is Either.Right<*>)
        assertEquals(listOf("Pump"), onWorker { database.activeDatabase().unitDao().getAll().map { it.name } })
        assertTrue(File(inDir, "old/1_unit.dm").exists())
    }

    @Test
    fun `a defect log unload uploads its dmu file to the server`() {
        val unloader = wiring.make<DefectLogFtpUnloader>()

        val result = onWorker {
            database.activeDatabase().defectLogDao().insert(DefectLogDbEntity().also { it.id = "d1"; it.unitId = "u1"; it.exchangeStatus = ExchangeStatus.IN_WORK })
            runBlocking { unloader.run(MutableSharedFlow<LoadingProgress>(replay = 10), "d1;", 7L, "d1") }
        }

        assertEquals(Either.Right(true), result)
        val uploaded = File(root, "DMTOIR/devices/dev1/exchange/out").walk().single { it.name.endsWith("_7.dmu") }
        assertEquals("d1;", uploaded.readText())
    }
}
