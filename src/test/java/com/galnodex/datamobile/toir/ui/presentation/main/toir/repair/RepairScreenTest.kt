package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.db.entities.toir.DefectLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.MaterialDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairDocDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairLogDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairMaterialValueDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.RepairTypeDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitDbEntity
import com.galnodex.datamobile.toir.data.db.entities.toir.UnitGroupDbEntity
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepository
import com.galnodex.datamobile.toir.data.repositories.toir.RepairDocDbRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.toir.RepairMaterialLogDbRepositoryImpl
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.enums.toir.RepairDocStatus
import com.galnodex.datamobile.toir.domain.usecases.toir.GetRepairMaterialLogsByRepairLogIdUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.RepairDocFinder
import com.galnodex.datamobile.toir.navigation.NavigationHandler
import com.galnodex.datamobile.toir.navigation.NavigatorImpl
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.testing.SilentLogger
import com.galnodex.datamobile.toir.testing.Wiring
import com.galnodex.datamobile.toir.testing.newTestSession
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import com.galnodex.datamobile.toir.testing.offMainThread
import com.galnodex.datamobile.toir.testing.operationWiring
import com.galnodex.datamobile.toir.testing.setInScaffold
import com.galnodex.datamobile.toir.testing.signInFitter
import com.galnodex.datamobile.toir.testing.waitFor
import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.ChooseDefectLogScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.chooseDefectLog.ChooseDefectLogViewModelImpl
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.RepairViewModelImpl
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsScreenState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.SelectMaterialsViewModelImpl
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The repair screen over a stored unit whose repair type needs one material: the type and the
 * used quantity are given as their sheets give them, the rest is pressed on screen, and the
 * repair is read back from the database.
 */
@RunWith(RobolectricTestRunner::class)
class RepairScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = DmToirDatabaseImpl(app)
    private val session = newTestSession(app)
    private val logger = SilentLogger
    private val settings = newTestSettingsManager()
    private val wiring = operationWiring(app, db, session, settings)

    @Before
    fun setUp() {
        offMainThread {
            session.signInFitter()
            val dao = db.activeDatabase()
            dao.unitGroupDao().insert(UnitGroupDbEntity().also { it.id = "g1"; it.name = "Pumps" })
            dao.unitDao().insert(UnitDbEntity().also { it.id = "u1"; it.name = "Pump 1"; it.groupId = "g1" })
            dao.repairTypeDao().insert(RepairTypeDbEntity().also { it.id = "rt1"; it.name = "Overhaul"; it.unitGroupId = "g1" })
            dao.repairTypeDao().insert(RepairTypeDbEntity().also { it.id = "rt2"; it.name = "Inspection"; it.unitGroupId = "g1" })
            dao.materialDao().insert(MaterialDbEntity().also { it.id = "m1"; it.name = "Seal" })
            dao.repairMaterialValueDao().insert(RepairMaterialValueDbEntity().also {
                it.repairTypeId = "rt1"; it.materialId = "m1"; it.quantity = 2f
            })
        }
    }

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun repairIsCreatedForUnitWithMaterialAndSavedOnScreen() {
        val viewModel = openRepairWithUsedMaterial(takeToWork = true)
        val state = viewModel.screenState
        compose.onNodeWithText(app.getString(R.string.action_repair_doc_complete)).performClick()

        val docId = state.repairDoc!!.id
        val finder = RepairDocFinder(RepairDocDbRepositoryImpl(db))
        compose.waitFor { offMainThread { (finder.run(docId) as Either.Right).b }.docStatus == RepairDocStatus.COMPLETED }
        val saved = offMainThread { (finder.run(docId) as Either.Right).b }
        assertEquals("u1", saved.unitId)
        assertEquals("rt1", saved.repairTypeId)
        assertEquals(ExchangeStatus.FINISHED, saved.exchangeStatus)
        assertEquals(listOf("m1" to 2.5f), loggedMaterials(saved.repairLogId!!).map { it.materialId to it.qty })
    }

    @Test
    fun changingRepairTypeDropsTheMaterialsUsedForTheOldOne() {
        val viewModel = openRepairWithUsedMaterial(takeToWork = false)
        val state = viewModel.screenState
        val repairLogId = state.repairDoc!!.repairLogId!!

        // What the confirmation sheet hands on once the change is accepted.
        compose.runOnIdle { viewModel.changeRepairType(state.repairTypes.single { it.id == "rt2" }) }
        compose.waitFor { state.repairDoc?.repairTypeId == "rt2" }
        assertEquals(emptyList<Any>(), loggedMaterials(repairLogId))
    }

    @Test
    fun defectChosenOnItsScreenStaysLinkedOnceACommentIsSaved() {
        offMainThread {
            db.activeDatabase().defectLogDao().insert(DefectLogDbEntity().also {
                it.id = "d1"; it.unitId = "u1"; it.description = "Leak"; it.exchangeStatus = ExchangeStatus.DOWNLOADED
            })
        }
        // As on a slow device, the document is written a moment late and read answered later, so
        // that coming back the reload reads it before the defect's save and answers after it.
        val docs = RepairDocDbRepositoryImpl(db)
        val answers = AtomicInteger()
        val lateDocs = object : RepairDocDbRepository by docs {
            override fun updateOrInsert(entity: RepairDocDbEntity) = Thread.sleep(50).let { docs.updateOrInsert(entity) }
            override fun getDocById(id: String) = docs.getDocById(id).also { Thread.sleep(300); answers.incrementAndGet() }
        }
        val viewModel = repairViewModel(operationWiring(app, db, session, settings, RepairDocDbRepository::class.java to lateDocs))
        val navigator = NavigatorImpl()
        compose.setContent {
            DmToirTheme { AppThemePreview { CompositionLocalProvider(LocalNavigator provides navigator) {
                val navController = rememberNavController()
                LaunchedEffect(navController) {
                    navigator.navigationFlow.collect { NavigationHandler().handleNavigationEvent(navController, it) }
                }
                NavHost(navController, startDestination = "repair") {
                    composable("repair") { RepairScreen(null, "u1", null, null, it.savedStateHandle, viewModel) }
                    composable(AppDestinations.Main.ChooseDefectLog.route) {
                        ChooseDefectLogScreen("u1", null, ChooseDefectLogViewModelImpl("u1", null, wiring.make(), wiring.make(), wiring.make()))
                    }
                }
            } } }
        }
        val state = viewModel.screenState
        compose.waitFor { state.contentState == RepairScreenState.ContentState.CONTENT }
        compose.runOnIdle { viewModel.applyRepairType(state.repairTypes.single { it.id == "rt1" }) }
        compose.waitFor { state.repairMaterialDetailList.isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.action_repair_doc_start_repair)).performClick()
        compose.waitFor { state.isDocInWork }

        compose.onNodeWithText(app.getString(R.string.placeholder_list_button_select_value)).performScrollTo().performClick()
        compose.waitFor { compose.onAllNodesWithText("Leak").fetchSemanticsNodes().isNotEmpty() }
        val answered = answers.get()
        compose.onNodeWithText("Leak").performClick()
        compose.waitFor { answers.get() > answered }
        // What the comment sheet hands on once the repair has reloaded.
        compose.runOnIdle { viewModel.applyComment("Seal replaced") }

        val finder = RepairDocFinder(docs)
        val docId = state.repairDoc!!.id
        compose.waitFor { offMainThread { (finder.run(docId) as Either.Right).b }.comment == "Seal replaced" }
        assertEquals("d1", offMainThread { (finder.run(docId) as Either.Right).b }.defectLogId)
        assertEquals("d1", state.selectedDefectLog?.id)
    }

    @Test
    fun selectMaterialsScreenOpensAndKeepsTheQuantityEnteredAsSelected() {
        offMainThread {
            val dao = db.activeDatabase()
            dao.repairDocDao().insert(RepairDocDbEntity().also { it.id = "r1"; it.number = "1"; it.status = RepairDocStatus.NEW })
            dao.repairLogDao().insert(RepairLogDbEntity().also {
                it.id = "l1"; it.repairId = "r1"; it.unitId = "u1"; it.repairTypeId = "rt1"; it.exchangeStatus = ExchangeStatus.IN_WORK
            })
        }
        val viewModel = SelectMaterialsViewModelImpl("r1", wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(), logger)
        compose.setInScaffold { SelectMaterialsScreen("r1", viewModel = viewModel) }
        compose.waitFor { compose.onAllNodesWithText("Seal").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.action_add)).assertIsDisplayed()

        compose.onNodeWithText("Seal").performClick()
        // This sheet commits by the keyboard's Done.
        quantityFieldOnItsSheet().apply { performTextReplacement("1.5") }.performImeAction()
        compose.waitFor { viewModel.screenState.repairMaterialList.single().selectedMaterial?.selectedQty == 1.5f }
        assertEquals(listOf("m1" to 1.5f), loggedMaterials("l1").map { it.materialId to it.selectedQty })
    }

    @Test
    fun selectMaterialsScreenLeavesLoadingWhenItsListFailsToLoad() {
        // No repair document is stored under this id, so the materials cannot be loaded.
        val viewModel = SelectMaterialsViewModelImpl("r1", wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(), logger)
        compose.setInScaffold { SelectMaterialsScreen("r1", viewModel = viewModel) }
        compose.waitFor { viewModel.screenState.contentState == SelectMaterialsScreenState.ContentState.Content }
    }

    private fun repairViewModel(wiring: Wiring = this.wiring) = RepairViewModelImpl(
        "u1", null, null, null,
        wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(),
        wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(), wiring.make(),
        wiring.make(), settings, logger, session, wiring.make(), wiring.make(), wiring.make(),
    )

    /**
     * Opens the repair screen for the unit in the app's scaffold and selects the type whose
     * material is needed, as its sheet gives it. Taken to work, 2.5 of the material is used as a
     * fitter enters it on the material's quantity sheet; otherwise 2 is given as that sheet gives it.
     */
    private fun openRepairWithUsedMaterial(takeToWork: Boolean): RepairViewModelImpl {
        val viewModel = repairViewModel()
        compose.setInScaffold { RepairScreen(null, "u1", null, null, viewModel = viewModel) }
        val state = viewModel.screenState
        compose.waitFor { state.contentState == RepairScreenState.ContentState.CONTENT }
        compose.onNodeWithText("Pump 1").assertExists()

        // The type brings its material.
        compose.runOnIdle { viewModel.applyRepairType(state.repairTypes.single { it.id == "rt1" }) }
        compose.waitFor { state.repairMaterialDetailList.isNotEmpty() }
        if (takeToWork) {
            compose.onNodeWithText(app.getString(R.string.action_repair_doc_start_repair)).performClick()
            compose.waitFor { state.isDocInWork }
            compose.onNodeWithText("Seal").performScrollTo().performClick()
            quantityFieldOnItsSheet().performTextReplacement("2.5")
            compose.onNodeWithText(app.getString(R.string.action_accept)).assertIsDisplayed().performClick()
        } else {
            compose.runOnIdle { viewModel.updateMaterialQty(state.repairMaterialDetailList.single(), 2f) }
        }
        compose.waitFor { state.repairMaterialDetailList.single().selectedMaterial != null }
        return viewModel
    }

    /** The materials stored for the repair log [repairLogId]. */
    private fun loggedMaterials(repairLogId: String) = offMainThread {
        (GetRepairMaterialLogsByRepairLogIdUseCase(RepairMaterialLogDbRepositoryImpl(db))
            .execute(GetRepairMaterialLogsByRepairLogIdUseCase.Params(repairLogId)) as Either.Right).b
    }

    /** The quantity sheet's number field, once it is on screen. */
    private fun quantityFieldOnItsSheet(): SemanticsNodeInteraction {
        compose.waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNode(hasSetTextAction()).assertIsDisplayed()
    }
}
