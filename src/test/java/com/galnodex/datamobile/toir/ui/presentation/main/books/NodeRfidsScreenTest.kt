package com.galnodex.datamobile.toir.ui.presentation.main.books

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.di.NodeRfidsViewModelDefinition
import com.galnodex.datamobile.toir.testing.setInScaffold
import com.galnodex.datamobile.toir.testing.startDemoKoin
import com.galnodex.datamobile.toir.testing.waitFor
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids.NodeRfidsScreen
import com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids.NodeRfidsViewModel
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

@RunWith(RobolectricTestRunner::class)
class NodeRfidsScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startDemoKoin(app, module { viewModel(definition = NodeRfidsViewModelDefinition) })
    }

    @After
    fun tearDown() {
        koin.get<DmToirDatabase>().close()
        stopKoin()
    }

    @Test
    fun cancelClosesTheScanPromptThatAddOpens() {
        val viewModel = koin.get<NodeRfidsViewModel> { parametersOf(NODE_ID) }
        compose.setInScaffold { NodeRfidsScreen(NODE_ID, viewModel) }

        val add = app.getString(R.string.action_add)
        compose.waitFor { compose.onAllNodes(hasText(add)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(add).performClick()
        val prompt = app.getString(R.string.dialog_initiating_bind_rfid_title).uppercase()
        compose.waitFor { compose.onAllNodes(hasText(prompt)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText(app.getString(R.string.action_cancel)).performClick()
        compose.waitFor { compose.onAllNodes(hasText(prompt)).fetchSemanticsNodes().isEmpty() }
    }

    private companion object {
        const val NODE_ID = "node1"
    }
}
