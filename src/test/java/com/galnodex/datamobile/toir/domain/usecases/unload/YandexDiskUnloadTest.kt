package com.galnodex.datamobile.toir.domain.usecases.unload

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.models.toir.RepairPhoto
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc
import com.galnodex.datamobile.toir.domain.entities.LoadingProgress
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.usecases.unload.checklist.ChecklistDocYandexDiskUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.operate.OperateLogYandexDiskUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairDocYandexDiskUnloader
import com.galnodex.datamobile.toir.domain.usecases.unload.repair.RepairPhotosYandexDiskUnloader
import com.galnodex.datamobile.toir.testing.diskExchangeWiring
import com.galnodex.datamobile.toir.testing.onWorker
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubservers.disk.DiskRestStubServer

/** The YANDEX_DISK transport, against DiskRestStubServer over a local folder. */
@RunWith(RobolectricTestRunner::class)
class YandexDiskUnloadTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database = DmToirDatabaseImpl(app)
    private val disk by lazy { tmp.newFolder("disk") }
    private val server by lazy { DiskRestStubServer(disk, "token").start() }
    private val wiring by lazy { diskExchangeWiring(app, database, server.url) }
    private val out by lazy { File(disk, "DMTOIR/devices/dev1/exchange/out/toir") }
    private val progress = MutableSharedFlow<LoadingProgress>(replay = 10)

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    private fun uploaded(rowId: Long) = out.walk().single { it.name.endsWith("_$rowId.dmu") }

    @Test
    fun `checklist, repair and operate unloads upload their dmu files`() {
        val doc = ChecklistDoc(
            rowId = 3, id = "c1", number = "1", unitId = "u1", nodeId = null, checklistId = "cl1",
            status = ChecklistDocStatus.COMPLETED,
        )

        val results = onWorker {
            listOf(
                wiring.make<ChecklistDocYandexDiskUnloader>().run(progress, doc, listOf("c1;cl1;", "l1;")),
                wiring.make<RepairDocYandexDiskUnloader>().run(progress, listOf("r1;"), 4L, "r1", "d1"),
                wiring.make<OperateLogYandexDiskUnloader>().run(progress, "o1;", 5L, "o1"),
            )
        }

        assertEquals(List(3) { Either.Right(true) }, results)
        assertEquals("checklist_logs" to "c1;cl1;\r\nl1;", uploaded(3).parentFile!!.name to uploaded(3).readText())
        assertEquals("repair_logs" to "r1;", uploaded(4).parentFile!!.name to uploaded(4).readText())
        assertEquals("operate_logs" to "o1;", uploaded(5).parentFile!!.name to uploaded(5).readText())
    }

    @Test
    fun `a repair photo is uploaded into the doc's images folder`() {
        val photoFile = File(app.filesDir, "p1.jpg").apply { writeText("jpeg") }
        val photo = RepairPhoto(id = "p1", repairDocId = "r1", filename = "p1.jpg", path = photoFile.absolutePath)

        val result = onWorker { wiring.make<RepairPhotosYandexDiskUnloader>().run(listOf(photo)) }

        assertEquals(Either.Right(UseCase.None), result)
        assertEquals("jpeg", File(out, "repair_logs/images/r1/p1.jpg").readText())
    }

    @Test
    fun `a unit's photos are uploaded under the books images folder`() {
        val unitsDir = wiring.make<FileRepository>().getBookImagesDirectoryByImageSource(ExchangeItemSource.BookItem.UnitBook)
        File((unitsDir as Either.Right).b, "u1/p1.jpg").apply { parentFile!!.mkdirs(); writeText("jpeg") }

        val result = onWorker {
            wiring.make<UnloadBookItemPhotosToYandexDiskUseCase>().run(UnloadBookItemPhotosToYandexDiskUseCase.Params(ExchangeItemSource.BookItem.UnitBook))
        }

        assertEquals(Either.Right(UseCase.None), result)
        val uploaded = disk.walk().single { it.name == "p1.jpg" }
        assertEquals(true to "jpeg", uploaded.path.endsWith("books/units/u1/p1.jpg") to uploaded.readText())
    }
}
