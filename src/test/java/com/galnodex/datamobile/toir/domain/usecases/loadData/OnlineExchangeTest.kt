package com.galnodex.datamobile.toir.domain.usecases.loadData

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.device.identify.type.DeviceTypeIdentifier
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.remote.accounting.data.response.HandledRemoteException
import com.galnodex.datamobile.toir.data.remote.accounting.log.AccountingHttpLogBuilder
import com.galnodex.datamobile.toir.data.remote.accounting.map.HttpLogToResponseMapper
import com.galnodex.datamobile.toir.data.remote.accounting.map.NetworkLogResponseToHttpLogMapper
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingLoggerInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingResponseFromFileInterceptor
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingResponseFromFileReader
import com.galnodex.datamobile.toir.data.remote.accounting.retrofit.AccountingRetrofitBuilder
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingExchangeService
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingRemoteService
import com.galnodex.datamobile.toir.data.remote.accounting.service.AccountingServiceSettings
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.usecases.SignInPerformer
import com.galnodex.datamobile.toir.testing.Wiring
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import com.galnodex.datamobile.toir.testing.onWorker
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubservers.accounting.AccountingStubServer

@RunWith(RobolectricTestRunner::class)
class OnlineExchangeTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database = DmToirDatabaseImpl(app)
    private val settings = newTestSettingsManager()
    private lateinit var data: File
    private lateinit var server: AccountingStubServer
    private val user = User(id = "us0", name = "Petrov", barcode = "1", password = "1", isAdmin = false)

    @Before
    fun setUp() {
        data = tmp.newFolder("data")
        server = AccountingStubServer(data, tmp.newFolder("received"), "erp", "secret").start()
        // The device id the app sends is built from ANDROID_ID on this SDK.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        runBlocking {
            settings.exchange().saveExchangeType(ExchangeType.ONLINE)
            settings.exchange().saveOnlineEndpoint(server.url)
            settings.exchange().saveOnlineUsername("erp")
            settings.exchange().saveOnlinePassword("secret")
        }
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    private fun serve(path: String, json: String) = File(data, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /** The app's wiring, with the accounting service built over the online settings as the app sets it up. */
    private fun wiring(): Wiring {
        val base = arrayOf<Pair<Class<*>, Any>>(
            Context::class.java to app, Application::class.java to app,
            DmToirDatabase::class.java to database, SettingsManager::class.java to settings,
            HttpLoggingInterceptor::class.java to HttpLoggingInterceptor(),
            DeviceTypeIdentifier::class.java to DeviceTypeIdentifier(),
        )
        val plainest = Wiring(*base)
        val reader = AccountingResponseFromFileReader(plainest.make(), NetworkLogResponseToHttpLogMapper(), plainest.make())
        val fromFile = AccountingResponseFromFileInterceptor(reader, HttpLogToResponseMapper())
        val logging = AccountingLoggerInterceptor(plainest.make(), AccountingHttpLogBuilder())
        val interceptors = arrayOf<Pair<Class<*>, Any>>(
            AccountingResponseFromFileInterceptor::class.java to fromFile, AccountingLoggerInterceptor::class.java to logging,
        )
        val plain = Wiring(*base, *interceptors)
        val service = AccountingExchangeService(plain.make<AccountingRetrofitBuilder>(), plain.make<NetworkManager>())
        service.build(AccountingServiceSettings.buildWith(settings.exchange.onlineSettings!!, false, false))
        return Wiring(*base, *interceptors, AccountingRemoteService::class.java to service)
    }

    private fun column(sql: String) = onWorker {
        database.activeDatabase().openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
    }

    @Test
    fun `online sign-in checks the server version and logs in, a wrong service password is unauthorized`() {
        serve("api/system/version.json", """{"data":"1.0"}""")
        serve("api/device/login.json", """{"is_success":true,"data":{"device_name":"Terminal 7","accounting":{"arm_version":"3.1"}}}""")

        val signedIn = onWorker { wiring().make<SignInPerformer>().run(user, "1") }
        assertEquals(Either.Right(UseCase.None), signedIn)
        assertEquals("Terminal 7", settings.app.terminalName)

        onWorker { settings.exchange().saveOnlinePassword("wrong") }
        val refused = onWorker { wiring().make<SignInPerformer>().run(user, "1") }
        assertTrue("$refused", (refused as Either.Left<*>).a is Failure.Exchange.Online.Accounting.HttpUnauthorized)
    }

    @Test
    fun `an online load puts units, nodes, users, a checklist and a repair document into the database`() {
        serve("api/device/data.json", """{"is_need_load_units":true,"is_need_load_nodes":true,"is_need_load_users":true,
            "is_need_load_checklists":true,"is_need_load_repair_docs":true}""")
        serve("api/units.json", """[{"id":"u1","name":"Pump"},{"id":"u2","name":"Fan"}]""")
        serve("api/nodes.json", """[{"id":"n1","unit_id":"u1","name":"Motor"}]""")
        serve("api/users.json", """[{"id":"us1","name":"Ivanov","barcode":"123","password":"2","is_admin":false}]""")
        serve("api/checklists.json", """[{"id":"c1","name":"Daily check"}]""")
        serve("api/docs/repairs/sync.json", """[{"id":"r1","number":"R-1","date":1700000000000,
            "tasks":[{"unit":{"id":"u1","name":"Pump"},"node":{"id":"n1","unit_id":"u1","name":"Motor"},"comment":"Change oil"}]}]""")
        val wiring = wiring()
        onWorker { wiring.make<SessionProvider>().applySignedUser(user, false) }

        val result = onWorker { wiring.make<OnlineDataLoader>().run(MutableSharedFlow<LoadingProgress>(replay = 1000)) }

        assertEquals(Either.Right(LoadDataResult(true)), result)
        assertEquals(listOf("Fan", "Pump"), column("SELECT name FROM unit ORDER BY name"))
        assertEquals(listOf("n1:u1"), column("SELECT id || ':' || unit_id FROM node"))
        assertEquals(listOf("Daily check"), column("SELECT name FROM checklist"))
        assertEquals(listOf("r1"), column("SELECT id FROM repair_doc"))
        assertEquals(listOf("Ivanov"), column("SELECT name FROM user WHERE barcode = '123'"))
    }

    @Test
    fun `repair documents cleared and reloaded may share a unit that is already stored`() {
        serve("api/device/data.json", """{"is_need_load_units":true,"is_need_clear_repair_docs":true,"is_need_load_repair_docs":true}""")
        serve("api/units.json", """[{"id":"u1","name":"Pump"}]""")
        serve("api/docs/repairs/sync.json", """[
            {"id":"r1","number":"R-1","date":1700000000000,"tasks":[{"unit":{"id":"u1","name":"Pump"},"comment":"Change oil"}]},
            {"id":"r2","number":"R-2","date":1700000000000,"tasks":[{"unit":{"id":"u1","name":"Pump"},"comment":"Check belts"}]}]""")
        val wiring = wiring()
        onWorker { wiring.make<SessionProvider>().applySignedUser(user, false) }
        val progress = MutableSharedFlow<LoadingProgress>(replay = 1000)

        onWorker { wiring.make<OnlineDataLoader>().run(progress) }

        assertEquals(listOf("r1", "r2"), column("SELECT id FROM repair_doc ORDER BY id"))
        assertTrue("${progress.replayCache}", progress.replayCache.none { it is LoadingProgress.OnlineProgress.Failed })
    }

    @Test
    fun `an error the service answers with is reported with its title and status`() {
        serve("api/device/data.json", """{"title":"Maintenance","description":"Try later"}""")
        serve("api/device/data.status", "503")
        val wiring = wiring()
        onWorker { wiring.make<SessionProvider>().applySignedUser(user, false) }

        val result = onWorker { wiring.make<OnlineDataLoader>().run(MutableSharedFlow<LoadingProgress>(replay = 10)) }

        val failure = (result as Either.Left<*>).a as Failure
        assertTrue("$failure", failure is Failure.Exchange.Online.Accounting.HandledError)
        val exception = failure.exception as HandledRemoteException
        assertEquals(listOf("Maintenance", "Try later", 503), listOf(exception.message, exception.description, exception.responseCode))
    }
}
