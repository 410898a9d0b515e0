package com.galnodex.datamobile.toir.navigation.navGraphs

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.testing.startDemoKoin
import com.galnodex.datamobile.toir.testing.waitFor
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.galnodex.datamobile.toir.di.ViewModelModule
import com.galnodex.datamobile.toir.navigation.NavigationHandler
import com.galnodex.datamobile.toir.navigation.NavigatorEvent
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The toir graph in a NavHost over the demo data, with the app's Koin modules: its destinations
 * open their screens with the arguments the navigation carries.
 */
@RunWith(RobolectricTestRunner::class)
class ToirNavGraphTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startDemoKoin(app, ViewModelModule.module)
    }

    @After
    fun tearDown() {
        koin.get<DmToirDatabase>().close()
        stopKoin()
    }

    @Test
    fun documentsListThenTheDocOpenedByItsIdInTheBundle() {
        lateinit var navController: NavHostController
        compose.setContent {
            AppThemePreview {
                navController = rememberNavController()
                NavHost(navController, startDestination = AppDestinations.Main.Toir.ChecklistDocuments.route) {
                    toirGraph()
                }
            }
        }
        val checklistName = app.getString(R.string.demo_data_checklist_morning_round_name)
        compose.waitFor { compose.onAllNodes(hasText(checklistName)).fetchSemanticsNodes().isNotEmpty() }

        // What the documents list's OpenDoc action hands the navigator.
        compose.runOnIdle {
            NavigationHandler().handleNavigationEvent(
                navController,
                NavigatorEvent.Direction(AppDestinations.Main.Toir.ChecklistDoc.data(DEMO_DOC_ID, false)) {}
            )
        }
        val next = app.getString(R.string.action_checklist_go_next)
        compose.waitFor { compose.onAllNodes(hasText(next)).fetchSemanticsNodes().isNotEmpty() }
    }

    private companion object {
        /** The demo data's checklist document. */
        const val DEMO_DOC_ID = "Doc-81747eab-4b22-11ee-84b3-0492265ba64a"
    }
}
