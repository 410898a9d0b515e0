package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.di.RepairListViewModelDefinition
import com.galnodex.datamobile.toir.testing.assertAddOpensElementSelection
import com.galnodex.datamobile.toir.testing.startDemoKoin
import com.galnodex.datamobile.toir.testing.waitFor
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListViewModel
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
 * The repair list over the demo data, built by the app's Koin modules and signed in as the demo
 * user.
 */
@RunWith(RobolectricTestRunner::class)
class RepairListScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startDemoKoin(app, module { viewModel(definition = RepairListViewModelDefinition) })
    }

    @After
    fun tearDown() {
        koin.get<DmToirDatabase>().close()
        stopKoin()
    }

    @Test
    fun demoRepairDocIsListedAndGoneOnceDeleted() {
        val viewModel = koin.get<RepairListViewModel> { parametersOf(null) }
        compose.setContent { AppThemePreview { RepairListScreen(null, viewModel) } }

        compose.waitFor { viewModel.screenState.repairsList.isNotEmpty() }
        compose.onNodeWithText("000000216").assertExists()

        compose.runOnIdle { viewModel.deleteRepair(viewModel.screenState.repairsList.single()) }
        compose.waitFor { viewModel.screenState.repairsList.isEmpty() }
        compose.onNodeWithText("000000216").assertDoesNotExist()
    }

    @Test
    fun addButtonShowsInTheToolbarAndOpensTheElementSelection() {
        val viewModel = koin.get<RepairListViewModel> { parametersOf(null) }
        compose.assertAddOpensElementSelection { RepairListScreen(null, viewModel) }
    }
}
