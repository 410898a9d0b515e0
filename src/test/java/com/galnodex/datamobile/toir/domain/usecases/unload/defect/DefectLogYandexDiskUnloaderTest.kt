package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.testing.diskExchangeWiring
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubservers.disk.DiskRestStubServer

@RunWith(RobolectricTestRunner::class)
class DefectLogYandexDiskUnloaderTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database = DmToirDatabaseImpl(app)
    private val disk by lazy { tmp.newFolder("disk") }
    private val server by lazy { DiskRestStubServer(disk, "token").start() }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    @Test
    fun `an unload uploads the defect log file to the device's out folder on the disk`() {
        val unloader = diskExchangeWiring(app, database, server.url).make<DefectLogYandexDiskUnloader>()

        val (result, status) = Executors.newSingleThreadExecutor().submit<Pair<Any, ExchangeStatus>> {
            val dao = database.activeDatabase().defectLogDao()
            dao.insert(DefectLogDbEntity().also { it.id = "d1"; it.unitId = "u1"; it.exchangeStatus = ExchangeStatus.IN_WORK })
            runBlocking { unloader.run(MutableSharedFlow<LoadingProgress>(replay = 10), "d1;", 7L, "d1") } to
                dao.getItemById("d1").exchangeStatus
        }.get()

        assertEquals(Either.Right(true), result)
        assertEquals(ExchangeStatus.UNLOADED, status)
        val uploaded = File(disk, "DMTOIR/devices/dev1/exchange/out/toir/defect_logs").listFiles()!!.single()
        assertEquals("d1;", uploaded.readText())
    }
}
