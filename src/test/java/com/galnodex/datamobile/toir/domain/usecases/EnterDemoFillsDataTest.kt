package com.galnodex.datamobile.toir.domain.usecases

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.provider.ResourcesProviderImpl
import com.galnodex.component.provider.StringsProviderImpl
import com.galnodex.component.source.SystemStringsSourceImpl
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.repositories.DemoDataRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.FileRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.SqlDbPragmaRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.UserDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.*
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.*
import com.galnodex.datamobile.toir.data.sources.FileStorageImpl
import com.galnodex.datamobile.toir.domain.usecases.db.ClearDatabaseTablesUseCase
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnterDemoFillsDataTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun `entering demo mode fills the demo user, unit and repair document`() {
        Executors.newSingleThreadExecutor().submit {
            val db = DmToirDatabaseImpl(app)
            try {
                val fileStorage = FileStorageImpl(app)
                val users = UserDbRepositoryImpl(db)
                val resources = ResourcesProviderImpl(StringsProviderImpl(SystemStringsSourceImpl(app)))
                val fill = FillDemoLicenseDataUseCase(
                    DemoDataRepositoryImpl(FileRepositoryImpl(fileStorage), resources),
                    UnitGroupDbRepositoryImpl(db), UnitDbRepositoryImpl(db), UnitBarcodeDbRepositoryImpl(db),
                    UnitAttributeDbRepositoryImpl(db), UnitAttributeValueDbRepositoryImpl(db), NodeDbRepositoryImpl(db),
                    NodeBarcodeDbRepositoryImpl(db), NodeAttributeDbRepositoryImpl(db), NodeAttributeValueDbRepositoryImpl(db),
                    ChecklistDbRepositoryImpl(db), ChecklistStepDbRepositoryImpl(db), ChecklistToStepDbRepositoryImpl(db),
                    ChecklistDocDbRepositoryImpl(db), DefectLogDbRepositoryImpl(db), DefectTypeDbRepositoryImpl(db),
                    MaterialDbRepositoryImpl(db), RepairMaterialValueDbRepositoryImpl(db), RepairTypeDbRepositoryImpl(db),
                    RepairDocDbRepositoryImpl(db), RepairTaskDbRepositoryImpl(db), RepairTypeToChecklistDbRepositoryImpl(db),
                    ClassMeasureDbRepositoryImpl(db), MeasureDbRepositoryImpl(db), users, app
                )
                val enterDemo = EnableDemoLicenseDataUseCase(
                    ClearDatabaseTablesUseCase(SqlDbPragmaRepositoryImpl(db), fileStorage, db, users), fill
                )

                val result = runBlocking { enterDemo.run() }

                assertEquals(Either.Right(true), result)
                val dao = db.activeDatabase()
                assertEquals(listOf("default_admin" to "99999"), dao.userDao().getAll().map { it.id to it.password })
                assertEquals(listOf("7d8732c1-f4c6-11e4-92f1-0050568b35ac"), dao.unitDao().getAll().map { it.id })
                assertEquals(listOf("000000216"), dao.repairDocDao().getAll().map { it.number })
            } finally {
                db.close()
            }
        }.get()
    }
}
