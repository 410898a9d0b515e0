package com.galnodex.datamobile.toir.domain.usecases.photos

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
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
class ToirOperationPhotoMigratorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val database = DmToirDatabaseImpl(app)

    @After
    fun tearDown() = database.close()

    @Test
    fun `an image in the folder of a defect log not yet unloaded becomes a defect photo row`() {
        val wiring = Wiring(
            Context::class.java to app, DmToirDatabase::class.java to database,
            SettingsManager::class.java to newTestSettingsManager(),
        )
        val imageDir = wiring.make<FileRepository>()
            .getImagePathByImageSource(ExchangeItemSource.OperationItem.ToirDefectLog, sourceId = "d1")
        val image = File(imageDir, "p1.jpg").apply { parentFile!!.mkdirs(); writeText("jpeg") }
        val migrator = wiring.make<ToirOperationPhotoMigrator>()

        val (result, photos) = Executors.newSingleThreadExecutor().submit<Pair<Any, List<Pair<String, String>>>> {
            database.activeDatabase().defectLogDao()
                .insert(DefectLogDbEntity().also { it.id = "d1"; it.unitId = "u1"; it.exchangeStatus = ExchangeStatus.FINISHED })
            migrator.run() to database.activeDatabase().defectPhotoDao().getList().map { it.defectLogId to it.path }
        }.get()

        assertEquals(Either.Right(UseCase.None), result)
        assertEquals(listOf("d1" to image.path), photos)
    }
}
