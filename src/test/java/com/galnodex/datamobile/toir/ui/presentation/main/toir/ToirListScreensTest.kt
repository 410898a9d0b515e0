package com.galnodex.datamobile.toir.ui.presentation.main.toir

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.models.toir.OperateLog
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.repositories.toir.OperateLogDbRepository
import com.galnodex.datamobile.toir.di.AppModule
import com.galnodex.datamobile.toir.di.ChecklistDocumentsViewModelDefinition
import com.galnodex.datamobile.toir.di.CloudModule
import com.galnodex.datamobile.toir.di.DefectListViewModelDefinition
import com.galnodex.datamobile.toir.di.ExchangeModule
import com.galnodex.datamobile.toir.di.ManagersModule
import com.galnodex.datamobile.toir.di.OperateListViewModelDefinition
import com.galnodex.datamobile.toir.di.RepositoryModule
import com.galnodex.datamobile.toir.di.UseCaseModule
import com.galnodex.datamobile.toir.di.UtilsModule
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.domain.usecases.FillDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.extensions.entity.toir.toDbEntity
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.checklist.documents.ChecklistDocumentsViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList.DefectListViewModel
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.OperateListViewModel
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        koin = startKoin {
            androidContext(app)
            modules(
                AppModule.module, RepositoryModule.module, UseCaseModule.module, ManagersModule.module,
                CloudModule.cloudModule, UtilsModule.module, ExchangeModule.exchangeModule,
                module {
                    viewModel(definition = ChecklistDocumentsViewModelDefinition)
                    viewModel(definition = DefectListViewModelDefinition)
                    viewModel(definition = OperateListViewModelDefinition)
                },
            )
        }.koin
        offMainThread {
            runBlocking {
                koin.get<FillDemoLicenseDataUseCase>().run(FillDemoLicenseDataUseCase.Params)
                koin.get<SessionProvider>().applySignedUser(
                    User(id = "default_admin", name = "Admin", barcode = "", password = "99999", isAdmin = true), false
                )
            }
        }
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
        waitFor { compose.onAllNodes(hasText(name)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun demoDefectIsListedAndGoneOnceDeleted() {
        val viewModel = koin.get<DefectListViewModel> { parametersOf(null) }
        compose.setContent { AppThemePreview { DefectListScreen(null, viewModel) } }

        val description = app.getString(R.string.demo_data_defect_log_description)
        waitFor { viewModel.screenState.defectsList.isNotEmpty() }
        compose.onNodeWithText(description).assertExists()

        compose.runOnIdle { viewModel.deleteDefect(viewModel.screenState.defectsList.single()) }
        waitFor { viewModel.screenState.defectsList.isEmpty() }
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

        waitFor { viewModel.screenState.operatesList.isNotEmpty() }
        compose.onNodeWithText("Shift counter").assertExists()

        compose.runOnIdle { viewModel.deleteOperateLog(viewModel.screenState.operatesList.single()) }
        waitFor { viewModel.screenState.operatesList.isEmpty() }
        compose.onNodeWithText("Shift counter").assertDoesNotExist()
    }

    /**
     * The view models resume on the main looper and the screens collect their events on the frame
     * clock; both are moved on by hand while waiting.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.mainClock.advanceTimeBy(100)
        condition()
    }

    /** Room refuses the main thread. */
    private fun <T> offMainThread(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private companion object {
        /** The demo data's only unit. */
        const val DEMO_UNIT_ID = "7d8732c1-f4c6-11e4-92f1-0050568b35ac"
    }
}
