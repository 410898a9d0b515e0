package com.galnodex.datamobile.toir.domain.usecases.unload

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitRfidDbEntity
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.testing.Wiring
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnloadUnitRfidsToFileUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database = DmToirDatabaseImpl(app)

    @After
    fun tearDown() = database.close()

    @Test
    fun `finished unit rfid bindings are written to an out file and marked unloaded`() {
        val useCase = Wiring(
            Context::class.java to app, DmToirDatabase::class.java to database,
            SettingsManager::class.java to newTestSettingsManager(),
        ).make<UnloadUnitRfidsToFileUseCase>()
        val dao = database.activeDatabase().unitRfidDao()
        fun rfid(unit: String, tag: String, status: ExchangeStatus) =
            UnitRfidDbEntity().also { it.unitId = unit; it.value = tag; it.exchangeStatus = status }

        val (result, statuses) = Executors.newSingleThreadExecutor().submit<Pair<Any, List<ExchangeStatus>>> {
            dao.insert(rfid("u1", "E200", ExchangeStatus.FINISHED))
            dao.insert(rfid("u2", "E300", ExchangeStatus.IN_WORK))
            runBlocking {
                useCase.run(UnloadUnitRfidsToFileUseCase.Params(MutableSharedFlow<LoadingProgress>(replay = 10)))
            } to dao.getAll().sortedBy { it.unitId }.map { it.exchangeStatus }
        }.get()

        assertEquals(Either.Right(UseCase.None), result)
        assertEquals(listOf(ExchangeStatus.UNLOADED, ExchangeStatus.IN_WORK), statuses)
        val written = File(app.getExternalFilesDir(null), "exchange/out").listFiles()!!.single { it.name.endsWith("_unit_rfid.dmu") }
        assertEquals("u1;E200;", written.readText())
    }
}
