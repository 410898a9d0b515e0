package com.galnodex.datamobile.toir.ui.presentation.main.books

import android.app.Application
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.di.UnitBarcodeDetailsViewModelDefinition
import com.galnodex.datamobile.toir.di.UnitBarcodesViewModelDefinition
import com.galnodex.datamobile.toir.domain.enums.TypeOpenBarcodeForm
import com.galnodex.datamobile.toir.testing.startDemoKoin
import com.galnodex.datamobile.toir.testing.waitFor
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.UnitBarcodesScreen
import com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.barcodes.barcodeDetails.UnitBarcodeDetailsScreen
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class UnitBarcodesScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: DmToirDatabase

    @Before
    fun setUp() {
        db = startDemoKoin(app, module {
            viewModel(definition = UnitBarcodesViewModelDefinition)
            viewModel(definition = UnitBarcodeDetailsViewModelDefinition)
        }).get()
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @Test
    fun `the demo unit's card lists its barcodes`() {
        val unitId = "7d8732c1-f4c6-11e4-92f1-0050568b35ac"
        val barcodes = Executors.newSingleThreadExecutor().submit<List<String>> {
            db.activeDatabase().unitBarcodeDao().getAll().filter { it.unitId == unitId }.mapNotNull { it.value }
        }.get()
        assertTrue(barcodes.isNotEmpty())

        compose.setContent {
            DmToirTheme { AppThemePreview { UnitBarcodesScreen(unitId = unitId) } }
        }

        compose.waitFor {
            compose.onAllNodesWithTextCount(barcodes.first()) > 0
        }
        barcodes.forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the barcode details screen keeps its save button at the bottom`() {
        compose.setContent {
            DmToirTheme {
                AppThemePreview {
                    UnitBarcodeDetailsScreen("7d8732c1-f4c6-11e4-92f1-0050568b35ac", "", TypeOpenBarcodeForm.ADD_NEW_BC)
                }
            }
        }
        val save = app.getString(R.string.action_save)
        compose.waitFor { compose.onAllNodesWithTextCount(save) > 0 }

        val screenBottom = compose.onRoot().getBoundsInRoot().bottom
        val saveBottom = compose.onNodeWithText(save).getBoundsInRoot().bottom
        // The bar, with the button and its padding, is the screen's last row.
        assertEquals(screenBottom.value, saveBottom.value, 16f)
    }

    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
