package com.galnodex.datamobile.toir.ui.presentation.main.books

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavOptionsBuilder
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.di.BooksTabViewModelDefinition
import com.galnodex.datamobile.toir.di.MeasureBookViewModelDefinition
import com.galnodex.datamobile.toir.di.NodeRfidsViewModelDefinition
import com.galnodex.datamobile.toir.navigation.NavigationData
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.NavigatorEvent
import com.galnodex.datamobile.toir.navigation.NavigatorResult
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.testing.setInScaffold
import com.galnodex.datamobile.toir.testing.startDemoKoin
import com.galnodex.datamobile.toir.testing.waitFor
import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.presentation.main.books.measure.MeasureBookScreen
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids.NodeRfidsScreen
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids.NodeRfidsViewModel
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BooksScreensTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: DmToirDatabase

    @Before
    fun setUp() {
        db = startDemoKoin(
            app,
            module {
                viewModel(definition = MeasureBookViewModelDefinition)
                viewModel(definition = BooksTabViewModelDefinition)
                viewModel(definition = NodeRfidsViewModelDefinition)
            },
        ).get()
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun `the measures book pages the demo measures`() {
        val measures = Executors.newSingleThreadExecutor().submit<List<String>> {
            db.activeDatabase().measureDao().getAll().map { it.name }
        }.get()
        assertTrue(measures.isNotEmpty())

        compose.setContent {
            DmToirTheme { AppThemePreview { MeasureBookScreen() } }
        }

        compose.waitFor { compose.onAllNodes(hasText(measures.first())).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(measures.first()).assertExists()
    }

    @Test
    fun `the books tab opens the unit groups for the units book`() {
        val routes = mutableListOf<String>()
        val navigator = object : Navigator {
            override val navigationFlow = MutableSharedFlow<NavigatorEvent>()
            override fun navigateUp(result: NavigatorResult?) = Unit
            override fun navigate(navigationData: NavigationData, builder: NavOptionsBuilder.() -> Unit) {
                routes += navigationData.route
            }
            override fun popBackStack(route: String, inclusive: Boolean) = Unit
        }

        compose.setContent {
            DmToirTheme {
                AppThemePreview {
                    CompositionLocalProvider(LocalNavigator provides navigator) { BooksTabScreen() }
                }
            }
        }
        compose.waitFor {
            compose.onAllNodes(hasText(app.getString(R.string.title_unit_book))).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodes(hasText(app.getString(R.string.title_unit_book)))[0].performClick()
        compose.waitFor { routes.isNotEmpty() }

        assertEquals(listOf(AppDestinations.Main.Toir.SelectElementUnitGroup.route), routes)
    }

    @Test
    fun `cancel closes the node RFID scan prompt that add opens`() {
        val viewModel = GlobalContext.get().get<NodeRfidsViewModel> { parametersOf("node1") }
        compose.setInScaffold { NodeRfidsScreen("node1", viewModel) }

        val add = app.getString(R.string.action_add)
        compose.waitFor { compose.onAllNodes(hasText(add)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(add).performClick()
        val prompt = app.getString(R.string.dialog_initiating_bind_rfid_title).uppercase()
        compose.waitFor { compose.onAllNodes(hasText(prompt)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText(app.getString(R.string.action_cancel)).performClick()
        compose.waitFor { compose.onAllNodes(hasText(prompt)).fetchSemanticsNodes().isEmpty() }
    }
}
