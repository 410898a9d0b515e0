package com.galnodex.datamobile.toir.domain.usecases.unload

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.device.identify.type.DeviceTypeIdentifier
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.repositories.FileRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.FileStorageImpl
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogUnloader
import com.galnodex.datamobile.toir.testing.Wiring
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Behind the licence check: in Demo mode (the default) an unload only marks the log, it sends nothing. */
@RunWith(RobolectricTestRunner::class)
class DemoUnloadTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database = DmToirDatabaseImpl(app)

    @After
    fun tearDown() = database.close()

    @Test
    fun `in demo mode a defect log unload marks the log unloaded and writes or sends nothing`() {
        val noServer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountingRemoteService::class.java)) { _, method, _ ->
            throw AssertionError("the accounting API was called: ${method.name}")
        }
        val settings = newTestSettingsManager()
        val unloader = Wiring(
            Context::class.java to app, DmToirDatabase::class.java to database,
            SettingsManager::class.java to settings, AccountingRemoteService::class.java to noServer,
            DeviceTypeIdentifier::class.java to DeviceTypeIdentifier(),
            YandexDiskRepository::class.java to YandexDiskRepositoryImpl(settings, FileRepositoryImpl(FileStorageImpl(app))),
        ).make<DefectLogUnloader>()
        val log = DefectLog(
            id = "d1", userId = "us1", typeId = "t1", unitId = "u1", nodeId = null,
            description = "Leak", comment = null, exchangeStatus = ExchangeStatus.FINISHED,
        )

        val (result, status) = Executors.newSingleThreadExecutor().submit<Pair<Any, ExchangeStatus>> {
            val dao = database.activeDatabase().defectLogDao()
            dao.insert(DefectLogDbEntity().also { it.id = "d1"; it.unitId = "u1"; it.exchangeStatus = ExchangeStatus.FINISHED })
            runBlocking { unloader.run(MutableSharedFlow<LoadingProgress>(replay = 10), log) } to dao.getItemById("d1").exchangeStatus
        }.get()

        assertEquals(Either.Right(true), result)
        assertEquals(ExchangeStatus.UNLOADED, status)
        assertFalse(File(app.getExternalFilesDir(null), "exchange/out/toir/defect_logs").exists())
    }
}
