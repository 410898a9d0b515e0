package com.galnodex.datamobile.toir.domain.usecases.unload

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.toir.OperatePhoto
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperatePhotosLocalUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocLocalUnloader
import com.galnodex.datamobile.toir.testing.Wiring
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import com.galnodex.datamobile.toir.testing.onWorker
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The LOCAL transport: each log kind is written as a .dmu file under exchange/out/toir. */
@RunWith(RobolectricTestRunner::class)
class LocalUnloadTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database = DmToirDatabaseImpl(app)
    private val wiring = Wiring(
        Context::class.java to app, DmToirDatabase::class.java to database,
        SettingsManager::class.java to newTestSettingsManager(),
    )
    private val out = File(app.getExternalFilesDir(null), "exchange/out/toir")

    @After
    fun tearDown() = database.close()

    private fun written(rowId: Long) = out.walk().single { it.name.endsWith("_$rowId.dmu") }

    @Test
    fun `a checklist doc is written as its header and log rows`() {
        val unloader = wiring.make<ChecklistDocLocalUnloader>()
        val doc = ChecklistDoc(
            rowId = 3, id = "c1", number = "1", unitId = "u1", nodeId = null, checklistId = "cl1",
            status = ChecklistDocStatus.COMPLETED,
        )

        val result = onWorker {
            runBlocking { unloader.run(MutableSharedFlow<LoadingProgress>(replay = 10), doc, listOf("c1;cl1;", "l1;s1;ok;")) }
        }

        assertEquals(Either.Right(true), result)
        assertEquals("checklist_logs", written(3).parentFile!!.name)
        assertEquals(listOf("c1;cl1;", "l1;s1;ok;"), written(3).readLines())
    }

    @Test
    fun `a repair doc and an operate log are written each to its own folder`() {
        val repair = wiring.make<RepairDocLocalUnloader>()
        val operate = wiring.make<OperateLogLocalUnloader>()

        val results = onWorker {
            listOf(repair.run(listOf("r1;", "m1;"), 4L, "r1", null), operate.run("o1;", 5L, "o1"))
        }

        assertEquals(listOf(Either.Right(true), Either.Right(true)), results)
        assertEquals("repair_logs" to listOf("r1;", "m1;"), written(4).parentFile!!.name to written(4).readLines())
        assertEquals("operate_logs" to "o1;", written(5).parentFile!!.name to written(5).readText())
    }

    @Test
    fun `an operate photo is moved into the log's images folder`() {
        val photoFile = File(app.filesDir, "p1.jpg").apply { writeText("jpeg") }
        val photo = OperatePhoto(id = "p1", operateLogId = "o1", filename = "p1.jpg", path = photoFile.absolutePath)
        val unloader = wiring.make<OperatePhotosLocalUnloader>()

        val result = onWorker { unloader.run(listOf(photo)) }

        assertEquals(Either.Right(UseCase.None), result)
        assertEquals("jpeg", File(out, "operate_logs/images/o1/p1.jpg").readText())
        assertFalse(photoFile.exists())
    }
}
