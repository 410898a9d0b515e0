package com.galnodex.datamobile.toir.ui.presentation.main.toir

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.di.ChecklistDocumentsViewModelDefinition
import com.galnodex.datamobile.toir.di.DefectListViewModelDefinition
import com.galnodex.datamobile.toir.di.OperateListViewModelDefinition
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.testing.offMainThread
import com.galnodex.datamobile.toir.testing.assertAddOpensElementSelection
import com.galnodex.datamobile.toir.testing.startDemoKoin
import com.galnodex.datamobile.toir.testing.waitFor
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListViewModel
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The checklist-document, defect and operate-time lists over the demo data, built by the app's
 * Koin modules and signed in as the demo user.
 */
@RunWith(RobolectricTestRunner::class)
class ToirListScreensTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startDemoKoin(
            app,
            module {
                viewModel(definition = ChecklistDocumentsViewModelDefinition)
                viewModel(definition = DefectListViewModelDefinition)
                viewModel(definition = OperateListViewModelDefinition)
            },
        )
    }

    @After
    fun tearDown() {
        koin.get<DmToirDatabase>().close()
        stopKoin()
    }

    @Test
    fun demoChecklistDocIsListedByItsChecklistName() {
        val viewModel = koin.get<ChecklistDocumentsViewModel>()
        compose.setContent { AppThemePreview { ChecklistDocumentsScreen(viewModel) } }

        val name = app.getString(R.string.demo_data_checklist_morning_round_name)
        compose.waitFor { compose.onAllNodes(hasText(name)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun demoDefectIsListedAndGoneOnceDeleted() {
        val viewModel = koin.get<DefectListViewModel> { parametersOf(null) }
        compose.setContent { AppThemePreview { DefectListScreen(null, viewModel) } }

        val description = app.getString(R.string.demo_data_defect_log_description)
        compose.waitFor { viewModel.screenState.defectsList.isNotEmpty() }
        compose.onNodeWithText(description).assertExists()

        compose.runOnIdle { viewModel.deleteDefect(viewModel.screenState.defectsList.single()) }
        compose.waitFor { viewModel.screenState.defectsList.isEmpty() }
        compose.onNodeWithText(description).assertDoesNotExist()
    }

    @Test
    fun operateLogOfDemoUnitIsListedAndGoneOnceDeleted() {
        offMainThread {
            koin.get<OperateLogDbRepository>().insert(
                OperateLog(
                    id = "op1", userId = "default_admin", unitId = DEMO_UNIT_ID, nodeId = null, measureId = null,
                    operateValue = 7f, comment = "Shift counter", exchangeStatus = ExchangeStatus.IN_WORK,
                ).toDbEntity()
            )
        }
        val viewModel = koin.get<OperateListViewModel> { parametersOf(null) }
        compose.setContent { AppThemePreview { OperateListScreen(null, viewModel) } }

        compose.waitFor { viewModel.screenState.operatesList.isNotEmpty() }
        compose.onNodeWithText("Shift counter").assertExists()

        compose.runOnIdle { viewModel.deleteOperateLog(viewModel.screenState.operatesList.single()) }
        compose.waitFor { viewModel.screenState.operatesList.isEmpty() }
        compose.onNodeWithText("Shift counter").assertDoesNotExist()
    }

    @Test
    fun defectListAddButtonShowsAndOpensTheElementSelection() {
        val viewModel = koin.get<DefectListViewModel> { parametersOf(null) }
        compose.assertAddOpensElementSelection { DefectListScreen(null, viewModel) }
    }

    @Test
    fun operateListAddButtonShowsAndOpensTheElementSelection() {
        val viewModel = koin.get<OperateListViewModel> { parametersOf(null) }
        compose.assertAddOpensElementSelection { OperateListScreen(null, viewModel) }
    }

    private companion object {
        /** The demo data's only unit. */
        const val DEMO_UNIT_ID = "7d8732c1-f4c6-11e4-92f1-0050568b35ac"
    }
}
