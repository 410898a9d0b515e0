package com.galnodex.datamobile.toir.domain.usecases.loadData

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.toir.ToirImagesLoadMode
import com.galnodex.datamobile.toir.testing.diskExchangeWiring
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubservers.disk.DiskRestStubServer

@RunWith(RobolectricTestRunner::class)
class ExchangeFilesFromYandexDiskLoaderTest {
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
    fun `incoming files on the disk are downloaded, deleted there and loaded into the database`() {
        val loader = diskExchangeWiring(app, database, server.url, Application::class.java to app)
            .make<ExchangeFilesFromYandexDiskLoader>()
        val remoteIn = File(disk, "DMTOIR/devices/dev1/exchange/in").apply { mkdirs() }
        File(remoteIn, "1_unit.dm").writeText("+\n+;u1;Pump;;")

        val result = Executors.newSingleThreadExecutor().submit<Any> {
            runBlocking { loader.run(MutableSharedFlow<LoadingProgress>(replay = 1000), ToirImagesLoadMode.DISABLED) }
        }.get()

        assertTrue("$result", result is Either.Right<*>)
        assertEquals(listOf("Pump"), Executors.newSingleThreadExecutor().submit<List<String>> {
            database.activeDatabase().unitDao().getAll().map { it.name }
        }.get())
        assertEquals(emptyList<String>(), remoteIn.list()!!.filter { it.endsWith(".dm") })
    }
}
