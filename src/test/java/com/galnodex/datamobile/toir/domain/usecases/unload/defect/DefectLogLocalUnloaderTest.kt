package com.galnodex.datamobile.toir.domain.usecases.unload.defect

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.files.mappers.toir.DefectLogToCsvStringMapper
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.DefectLog
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.testing.Wiring
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import java.io.File
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefectLogLocalUnloaderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database = DmToirDatabaseImpl(app)

    @After
    fun tearDown() = database.close()

    @Test
    fun `an unload writes the defect log as a dmu file under out and marks it unloaded`() {
        val unloader = Wiring(
            Context::class.java to app,
            DmToirDatabase::class.java to database,
            SettingsManager::class.java to newTestSettingsManager(),
        ).make<DefectLogLocalUnloader>()
        val log = DefectLog(
            id = "d1", userId = "us1", typeId = "t1", unitId = "u1", nodeId = null,
            description = "Leak", comment = null, exchangeStatus = ExchangeStatus.IN_WORK, createdAt = 1700000000000,
        )
        val csv = DefectLogToCsvStringMapper(false).map(log)

        val (result, status) = Executors.newSingleThreadExecutor().submit<Pair<Any, ExchangeStatus>> {
            val dao = database.activeDatabase().defectLogDao()
            dao.insert(DefectLogDbEntity().also { it.id = "d1"; it.unitId = "u1"; it.exchangeStatus = ExchangeStatus.IN_WORK })
            unloader.run(csv, 7L, "d1") to dao.getItemById("d1").exchangeStatus
        }.get()

        assertEquals(Either.Right(true), result)
        assertEquals(ExchangeStatus.UNLOADED, status)
        val written = File(app.getExternalFilesDir(null), "exchange/out/toir/defect_logs").listFiles()!!.single()
        assertEquals(true, written.name.matches(Regex("\\d+_defect_7\\.dmu")))
        assertEquals("d1;1700000000000;us1;t1;u1;;Leak;;;;", written.readText())
    }
}
