package com.galnodex.datamobile.toir.ui.presentation.main.operations

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.logger.LoggerImpl
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.managers.RfidManager
import com.galnodex.datamobile.toir.data.managers.RfidManagerImpl
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.LicenseProviderImpl
import com.galnodex.datamobile.toir.di.GetNodeRfidByNodeIdUseCaseFactory
import com.galnodex.datamobile.toir.di.GetUnitRfidByUnitIdUseCaseFactory
import com.galnodex.datamobile.toir.di.GetUnitsAndNodesByBarcodeUseCaseFactory
import com.galnodex.datamobile.toir.di.GetUnitsAndNodesByNfcUseCaseFactory
import com.galnodex.datamobile.toir.di.BarcodeFormatterFactory
import com.galnodex.datamobile.toir.di.RepositoryModule
import com.galnodex.datamobile.toir.di.SearchRfidViewModelDefinition
import com.galnodex.datamobile.toir.testing.demoWiring
import com.galnodex.datamobile.toir.testing.fillDemoData
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid.SearchRfidScreen
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchRfidScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: DmToirDatabase

    @Before
    fun setUp() {
        db = DmToirDatabaseImpl(app)
        val settings = newTestSettingsManager()
        val wiring = demoWiring(db, app, SettingsManager::class.java to settings)
        fillDemoData(wiring)
        startKoin {
            modules(
                RepositoryModule.module,
                module {
                    single<DmToirDatabase> { db }
                    // Demo work mode, no licence applied: the app's own provider.
                    single<LicenseProvider> { LicenseProviderImpl(settings) }
                    single<RfidManager> { RfidManagerImpl() }
                    single<Logger> { wiring.make<LoggerImpl>() }
                    factory(definition = BarcodeFormatterFactory)
                    factory(definition = GetUnitsAndNodesByBarcodeUseCaseFactory)
                    factory(definition = GetUnitsAndNodesByNfcUseCaseFactory)
                    factory(definition = GetUnitRfidByUnitIdUseCaseFactory)
                    factory(definition = GetNodeRfidByNodeIdUseCaseFactory)
                    viewModel(definition = SearchRfidViewModelDefinition)
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Test
    fun `search RFID offers no book to pick from while the licence refuses`() {
        val unitsStored = Executors.newSingleThreadExecutor().submit<Int> {
            db.activeDatabase().unitDao().getAll().size
        }.get()
        assertTrue(unitsStored > 0)

        compose.setContent {
            DmToirTheme { AppThemePreview {
                // The toolbar's actions and the sheet, as the app's scaffold shows them.
                val sheet = LocalBottomSheetState.current
                LaunchedEffect(sheet) { sheet.stateFlow.collect { sheet.handleEvent(it) } }
                ModalBottomSheetLayout(
                    sheetState = sheet.modalBottomSheetState,
                    sheetContent = { sheet.sheetContent.value?.invoke() ?: Box(Modifier.size(1.dp)) },
                ) {
                    Column {
                        LocalToolbarState.current.additional.content?.invoke()
                        SearchRfidScreen(savedState = null)
                    }
                }
            } }
        }
        compose.waitForIdle()

        compose.onNodeWithText(app.getString(R.string.action_add)).performClick()
        compose.waitForIdle()

        // The sheet opens with the barcode entry only: no unit or node book is offered.
        compose.onNodeWithText(app.getString(R.string.action_accept)).assertExists()
        compose.onNodeWithText(app.getString(R.string.action_search_rfid_screen_find_in_units)).assertDoesNotExist()
        compose.onNodeWithText(app.getString(R.string.action_search_rfid_screen_find_in_nodes)).assertDoesNotExist()
    }
}
