package com.galnodex.datamobile.toir.domain.usecases.unload

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.device.identify.id.DeviceIdIdentifier
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.managers.DeviceIdManager
import com.galnodex.datamobile.toir.data.managers.NetworkManagerImpl
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingRetrofitBuilder
import com.galnodex.datamobile.toir.data.providers.BuildInfoProviderImpl
import com.galnodex.datamobile.toir.data.remote.accounting.log.AccountingHttpLogBuilder
import com.galnodex.datamobile.toir.data.remote.accounting.map.HttpLogToResponseMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.NetworkLogResponseToHttpLogMapper
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingAuthInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingCacheInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingHeadersInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingLoggerInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingResponseFromFileInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingResponseFromFileReader
import com.galnodex.datamobile.toir.data.repositories.FileRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.SessionRepository
import com.galnodex.datamobile.toir.data.sources.FileStorageImpl
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingExchangeService
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingServiceSettings
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocOnlineUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.defect.DefectLogOnlineUnloader
import com.galnodex.datamobile.toir.testing.SilentLogger
import com.galnodex.datamobile.toir.testing.Wiring
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubservers.accounting.AccountingStubServer

/** The ONLINE transport: a log goes out as a PUT to the accounting API (AccountingStubServer keeps the bodies). */
@RunWith(RobolectricTestRunner::class)
class OnlineUnloadTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database = DmToirDatabaseImpl(app)
    private val received by lazy { tmp.newFolder("received") }
    private val server by lazy { AccountingStubServer(tmp.newFolder("data"), received, "user", "secret").start() }

    private val silentLogger = SilentLogger

    /** The terminal's serial comes from vendor hardware, which Robolectric has none of. */
    private val terminal = object : DeviceIdManager {
        override suspend fun getIdDetails(): DeviceIdIdentifier.DeviceId? = null
        override suspend fun getId(): String = "dev1"
        override suspend fun getIdOrFail(): Either<Failure, String> = Either.Right("dev1")
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    private fun wiring(): Wiring {
        val settings = newTestSettingsManager()
        val buildInfo = BuildInfoProviderImpl()
        val files = FileRepositoryImpl(FileStorageImpl(app))
        val retrofitBuilder = AccountingRetrofitBuilder(
            buildInfo, files, AccountingHeadersInterceptor(buildInfo),
            AccountingResponseFromFileInterceptor(
                AccountingResponseFromFileReader(files, NetworkLogResponseToHttpLogMapper(), SessionRepository()), HttpLogToResponseMapper(),
            ),
            AccountingAuthInterceptor(settings), AccountingCacheInterceptor(), HttpLoggingInterceptor(),
            AccountingLoggerInterceptor(silentLogger, AccountingHttpLogBuilder()),
        )
        val service = AccountingExchangeService(retrofitBuilder, NetworkManagerImpl(app))
        runBlocking {
            settings.exchange().saveOnlineEndpoint(server.url)
            settings.exchange().saveOnlineUsername("user")
            settings.exchange().saveOnlinePassword("secret")
        }
        service.build(AccountingServiceSettings.buildWith(settings.exchange.onlineSettings!!, false, false))
        return Wiring(
            Context::class.java to app, Application::class.java to app, DmToirDatabase::class.java to database,
            SettingsManager::class.java to settings, AccountingRemoteService::class.java to service,
            DeviceIdManager::class.java to terminal,
        ).also { runBlocking { it.make<SessionProvider>().applySignedUser(User(id = "us1", name = "Ivan", barcode = "1", password = null, isAdmin = false), false) } }
    }

    @Test
    fun `a defect log is put to the accounting API and marked unloaded`() {
        val unloader = wiring().make<DefectLogOnlineUnloader>()
        val log = DefectLog(
            id = "d1", userId = "us1", typeId = "t1", unitId = "u1", nodeId = null,
            description = "Leak", comment = null, exchangeStatus = ExchangeStatus.IN_WORK, createdAt = 1700000000000,
        )

        val (result, status) = Executors.newSingleThreadExecutor().submit<Pair<Any, ExchangeStatus>> {
            val dao = database.activeDatabase().defectLogDao()
            dao.insert(DefectLogDbEntity().also { it.id = "d1"; it.unitId = "u1"; it.exchangeStatus = ExchangeStatus.IN_WORK })
            runBlocking { unloader.run(log) } to dao.getItemById("d1").exchangeStatus
        }.get()

        assertEquals(Either.Right(true), result)
        assertEquals(ExchangeStatus.UNLOADED, status)
        val body = File(received, "api/docs/defects").listFiles()!!.single().readText()
        assertTrue(body, body.contains("\"d1\"") && body.contains("Leak"))
    }

    @Test
    fun `a checklist doc is put to the accounting API with its checklist`() {
        val unloader = wiring().make<ChecklistDocOnlineUnloader>()
        val doc = ChecklistDoc(
            rowId = 3, id = "c1", number = "1", unitId = "u1", nodeId = null, checklistId = "cl1",
            status = ChecklistDocStatus.COMPLETED,
        )

        val result = Executors.newSingleThreadExecutor().submit<Any> { runBlocking { unloader.run(doc) } }.get()

        assertEquals(Either.Right(true), result)
        val body = File(received, "api/docs/checklists").listFiles()!!.single().readText()
        assertTrue(body, body.contains("\"c1\"") && body.contains("\"cl1\""))
    }
}
