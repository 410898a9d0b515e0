package com.galnodex.datamobile.toir.ui.presentation.main.toir

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.provider.ResourcesProviderImpl
import com.galnodex.component.provider.StringsProviderImpl
import com.galnodex.component.source.SystemStringsSourceImpl
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.db.entities.toir.ClassMeasureDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectTypeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.MeasureDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitGroupDbEntity
import com.galnodex.datamobile.toir.data.models.toir.DefectType
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.usecases.toir.GetDefectByOperationIdUseCase
import com.galnodex.datamobile.toir.data.repositories.toir.DefectLogDbRepositoryImpl
import com.galnodex.datamobile.toir.testing.SilentLogger
import com.galnodex.datamobile.toir.testing.newTestSession
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import com.galnodex.datamobile.toir.testing.offMainThread
import com.galnodex.datamobile.toir.testing.operationWiring
import com.galnodex.datamobile.toir.testing.signInFitter
import com.galnodex.datamobile.toir.testing.waitFor
import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.RegisterDefectViewModelImpl
import com.galnodex.datamobile.toir.domain.usecases.toir.GetOperateLogByOperationIdUseCase
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepositoryImpl
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.EnterOperateTimeViewModelImpl
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistStepDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.checklist.ChecklistToStepDbEntity
import com.galnodex.datamobile.toir.data.repositories.toir.checklist.ChecklistDocDbRepositoryImpl
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistDocStatus
import com.galnodex.datamobile.toir.domain.enums.toir.ChecklistStepDataType
import com.galnodex.datamobile.toir.domain.usecases.toir.checklist.GetChecklistDocDataUseCase
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistDocViewModelImpl
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.operation.ChecklistStepFormData
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The operation screens over a stored unit: the form is filled as its sheets fill it, Finish is
 * pressed on screen, and the log is read back from the database.
 */
@RunWith(RobolectricTestRunner::class)
class ToirOperationScreensTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = DmToirDatabaseImpl(app)
    private val session = newTestSession(app)
    private val logger = SilentLogger
    private val settings = newTestSettingsManager()
    private val wiring = operationWiring(
        app, db, session, settings,
        ResourcesProvider::class.java to ResourcesProviderImpl(StringsProviderImpl(SystemStringsSourceImpl(app))),
    )

    @Before
    fun setUp() {
        offMainThread { fillUnit() }
    }

    private fun fillUnit() {
        session.signInFitter()
        val dao = db.activeDatabase()
        dao.unitGroupDao().insert(UnitGroupDbEntity().also { it.id = "g1"; it.name = "Pumps" })
        dao.unitDao().insert(UnitDbEntity().also { it.id = "u1"; it.name = "Pump 1"; it.groupId = "g1"; it.classId = "k1" })
        dao.defectTypeDao().insert(DefectTypeDbEntity().also { it.id = "dt1"; it.name = "Leak" })
        dao.measureDao().insert(MeasureDbEntity().also { it.id = "h"; it.name = "Hours" })
        dao.classMeasureDao().insert(ClassMeasureDbEntity().also { it.classId = "k1"; it.measureId = "h" })
    }

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun defectIsRegisteredWithItsTypeOnScreen() {
        val viewModel = RegisterDefectViewModelImpl(
            "u1", null, null, null,
            wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(),
            wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(), logger,
        )
        compose.setContent {
            DmToirTheme { AppThemePreview { RegisterDefectScreen(null, "u1", null, null, viewModel) } }
        }
        val state = viewModel.screenState
        compose.waitFor { state.contentState != RegisterDefectScreenState.ContentState.LOADING }
        compose.onNodeWithText("Pump 1").assertExists()

        // What the type and description sheets hand back.
        compose.runOnIdle {
            state.updateDefectType(DefectType(id = "dt1", name = "Leak"))
            state.updateDescription("Drips under the seal")
        }
        compose.onNodeWithText(app.getString(R.string.action_finish)).performClick()

        val getDefect = GetDefectByOperationIdUseCase(DefectLogDbRepositoryImpl(db))
        val stored = waitForStored({ getDefect.execute(GetDefectByOperationIdUseCase.Params(state.defectLog!!.id)) }) {
            it.exchangeStatus == ExchangeStatus.FINISHED
        }
        assertEquals("Leak", stored.type?.name)
        assertEquals("Drips under the seal", stored.description)
        assertEquals("u1", stored.unitId)
    }

    @Test
    fun operateTimeIsEnteredForUnitOnScreen() {
        val viewModel = EnterOperateTimeViewModelImpl(
            "u1", null, null, null,
            wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(),
            wiring.make(), wiring.make(), wiring.make(), wiring.make(), settings, logger,
        )
        compose.setContent {
            DmToirTheme { AppThemePreview { EnterOperateTimeScreen(null, "u1", null, null, viewModel) } }
        }
        val state = viewModel.screenState
        compose.waitFor { state.contentState != EnterOperateTimeScreenState.ContentState.LOADING }
        compose.onNodeWithText("Pump 1").assertExists()

        // The class's only measure is preselected; the value is what the input sheet hands back.
        compose.runOnIdle { state.updateOperateValue(12.5f) }
        compose.onNodeWithText(app.getString(R.string.action_finish)).performClick()

        val getOperate = GetOperateLogByOperationIdUseCase(OperateLogDbRepositoryImpl(db))
        val stored = waitForStored({ getOperate.execute(GetOperateLogByOperationIdUseCase.Params(state.operateLog!!.id)) }) {
            it.exchangeStatus == ExchangeStatus.FINISHED
        }
        assertEquals(12.5f, stored.operateValue)
        assertEquals("h", stored.measureId)
        assertEquals("u1", stored.unitId)
    }

    @Test
    fun checklistDocIsFilledStepByStepAndSaved() {
        val state = openChecklistDoc("s1" to ChecklistStepDataType.BOOLEAN, "s2" to ChecklistStepDataType.STRING).screenState

        // Step 1 (yes/no) is answered on screen; step 2's text is what its input sheet hands back.
        compose.onNodeWithText(app.getString(R.string.action_yes)).performClick()
        compose.onNodeWithText(app.getString(R.string.action_checklist_go_next)).performClick()
        compose.waitFor { state.currentStepIndex == 1 }
        compose.runOnIdle { state.updateStepFormData(ChecklistStepFormData.StringType("ok")) }
        compose.onNodeWithText(app.getString(R.string.action_checklist_finish)).performClick()

        val doc = waitForCompletedDoc()
        assertEquals(mapOf("s1" to "true", "s2" to "ok"), doc.logs!!.associate { it.checklistStepId to it.value })
    }

    @Test
    fun photoTakenOnChecklistStepIsStoredForItsLogAndDocFinishes() {
        val viewModel = openChecklistDoc("p1" to ChecklistStepDataType.PHOTO)
        val state = viewModel.screenState
        compose.waitFor { state.currentStepLog != null }
        val logId = state.currentStepLog!!.id

        // What the photo sheet's camera tile does: the camera fills the file asked for, then the photo is created.
        compose.runOnIdle {
            val file = viewModel.getFileToTakePicture(logId, ExchangeItemSource.OperationItem.ToirChecklistLog)
            ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file)
            viewModel.createOperationPhoto(logId)
        }
        compose.waitFor { state.operationPhotos.isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.action_checklist_finish)).performClick()

        waitForCompletedDoc()
        val photos = offMainThread { db.activeDatabase().checklistPhotoDao().getList() }
        assertEquals(listOf(logId to state.operationPhotos.single().imageFile.path), photos.map { it.checklistLogId to it.path })
    }

    /** Stores checklist doc d1 for the unit with [steps] in order, and opens it on screen. */
    private fun openChecklistDoc(vararg steps: Pair<String, ChecklistStepDataType>): ChecklistDocViewModelImpl {
        offMainThread {
            val dao = db.activeDatabase()
            dao.checklistDao().insert(ChecklistDbEntity().also { it.id = "c1"; it.name = "Daily" })
            steps.forEachIndexed { i, (step, type) ->
                dao.checklistStepDao().insert(ChecklistStepDbEntity().also { it.id = step; it.name = "Step $step"; it.dataType = type })
                dao.checklistToStepDao().insert(ChecklistToStepDbEntity().also {
                    it.checklistId = "c1"; it.checklistStepId = step; it.position = i + 1
                })
            }
            dao.checklistDocDao().insert(ChecklistDocDbEntity().also {
                it.id = "d1"; it.number = "CL-1"; it.checklistId = "c1"; it.unitId = "u1"; it.status = ChecklistDocStatus.NEW
            })
        }
        val viewModel = ChecklistDocViewModelImpl(
            "d1", false, null, null,
            wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(),
            wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(),
            session, settings, logger, wiring.make(), wiring.make(), wiring.make(),
        )
        compose.setContent {
            DmToirTheme { AppThemePreview { ChecklistDocScreen("d1", false, null, null, viewModel) } }
        }
        compose.waitFor { viewModel.screenState.contentState == ChecklistDocScreenState.ContentState.CONTENT }
        return viewModel
    }

    /** Doc d1 once Finish has completed it. */
    private fun waitForCompletedDoc() = GetChecklistDocDataUseCase(ChecklistDocDbRepositoryImpl(db)).let { getDoc ->
        waitForStored({ getDoc.execute(GetChecklistDocDataUseCase.Params("d1")) }) { it.status == ChecklistDocStatus.COMPLETED }
    }

    /** The log once Finish has saved it: reads until [isSaved] holds for what is stored. */
    private fun <T : Any> waitForStored(read: () -> Either<*, T>, isSaved: (T) -> Boolean): T {
        var found: T? = null
        compose.waitFor {
            found = (offMainThread(read) as? Either.Right<T>)?.b
            found?.let(isSaved) == true
        }
        return found!!
    }
}
