package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavOptionsBuilder
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.device.terminal.barcode.BarcodeData
import com.galnodex.component.device.terminal.barcode.BarcodeScannerListener
import com.galnodex.component.device.terminal.barcode.BarcodeScannerParams
import com.galnodex.component.device.terminal.barcode.BarcodeScannerVendor
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.provider.ResourcesProviderImpl
import com.galnodex.component.provider.StringsProviderImpl
import com.galnodex.component.source.SystemStringsSourceImpl
import com.galnodex.component.theme.LocalResources
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.bus.ActivityEvent
import com.galnodex.datamobile.toir.core.bus.ActivityEventBusImpl
import com.galnodex.datamobile.toir.core.bus.NotificationBusImpl
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.managers.ScannerManagerImpl
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.domain.enums.toir.ToirRouteDestination
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepositoryImpl
import com.galnodex.datamobile.toir.domain.usecases.EnableDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.domain.usecases.unload.UnloadBookItemPhotosToYandexDiskUseCase
import com.galnodex.datamobile.toir.navigation.NavigationData
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.navigation.NavigatorEvent
import com.galnodex.datamobile.toir.navigation.NavigatorResult
import com.galnodex.datamobile.toir.navigation.destinations.AppDestinations
import com.galnodex.datamobile.toir.testing.Wiring
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.ui.base.rememberAppScreenState
import com.galnodex.datamobile.toir.ui.base.rememberAppToolbarState
import com.galnodex.datamobile.toir.ui.base.view.rememberContentBottomSheetState
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.SelectNodeViewModelImpl
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectUnit.SelectUnitViewModelImpl
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The element-selection screens over the demo data (one unit with barcode 456432 and one node).
 */
@RunWith(RobolectricTestRunner::class)
class SelectOperationElementScreensTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = DmToirDatabaseImpl(app)
    private val settings = newTestSettingsManager()
    private val resources = ResourcesProviderImpl(StringsProviderImpl(SystemStringsSourceImpl(app)))
    private val wiring = Wiring(
        Context::class.java to app, Application::class.java to app, DmToirDatabase::class.java to db,
        SettingsManager::class.java to settings, ResourcesProvider::class.java to resources
    )
    private val navigated = mutableListOf<NavigationData>()
    private val navigator = object : Navigator {
        override val navigationFlow: SharedFlow<NavigatorEvent> = MutableSharedFlow()
        override fun navigateUp(result: NavigatorResult?) = Unit
        override fun navigate(navigationData: NavigationData, builder: NavOptionsBuilder.() -> Unit) {
            navigated += navigationData
        }
        override fun popBackStack(route: String, inclusive: Boolean) = Unit
    }

    @Before
    fun setUp() {
        Executors.newSingleThreadExecutor().submit {
            runBlocking { wiring.make<EnableDemoLicenseDataUseCase>().run() }
        }.get()
    }

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun broadcastBarcodeSelectsItsUnitOnTheSelectUnitScreen() {
        val activityEventBus = ActivityEventBusImpl()
        val viewModel = SelectUnitViewModelImpl(
            ToirRouteDestination.REPAIR, null, wiring.make(), wiring.make(), wiring.make(), wiring.make(),
            wiring.make(), wiring.make(), settings, wiring.make(),
            UnloadBookItemPhotosToYandexDiskUseCase(wiring.make(), YandexDiskRepositoryImpl(settings, wiring.make()))
        )
        compose.setContent {
            DmToirTheme {
                CompositionLocalProvider(
                    LocalResources provides resources,
                    LocalActivityEventBus provides activityEventBus,
                    LocalNotificationBus provides NotificationBusImpl(),
                    LocalNavigator provides navigator,
                    LocalScreenState provides rememberAppScreenState(),
                    LocalToolbarState provides rememberAppToolbarState(),
                    LocalBottomSheetState provides rememberContentBottomSheetState(),
                ) {
                    SelectUnitScreen(ToirRouteDestination.REPAIR, null, null, true, false, viewModel = viewModel)
                }
            }
        }
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(resources.getString(R.string.demo_data_unit_name), useUnmergedTree = true)
                .fetchSemanticsNodes().isNotEmpty()
        }

        // The activity forwards what the scanner reads to its event bus, as BaseActivity does.
        ScannerManagerImpl().apply {
            connect(BarcodeScannerVendor.UNIVERSAL, app, BarcodeScannerParams(false, 0, false, 0, null))
            listen(object : BarcodeScannerListener {
                override fun onBarcodeScanned(data: BarcodeData) {
                    activityEventBus.sendEvent(ActivityEvent.BarcodeScanned(data))
                }

                override fun onCantObtainScannedBarcode() = Unit
            })
        }
        app.sendBroadcast(Intent("com.galnodex.barcode.SCANNED").putExtra("Data", "456432").putExtra("Type", "EAN13"))
        // The view model resumes on the main looper after its database work, which the compose
        // rule's waiting does not run, so the looper is idled here until the screen navigates.
        val deadline = System.currentTimeMillis() + 10_000
        while (navigated.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The demo unit has a node, so its selection goes on to the node choice for that unit.
        assertEquals(AppDestinations.Main.Toir.SelectElementNode.route, navigated.single().route)
        assertEquals(DEMO_UNIT_ID, navigated.single().args["unit_id"])
    }

    @Test
    fun skippingTheNodeOfAUnitInTheBooksOpensThatUnitsCard() {
        val viewModel = SelectNodeViewModelImpl(
            ToirRouteDestination.BOOKS, DEMO_UNIT_ID, wiring.make(), wiring.make(), wiring.make(), wiring.make(),
            wiring.make(), settings, wiring.make(),
            UnloadBookItemPhotosToYandexDiskUseCase(wiring.make(), YandexDiskRepositoryImpl(settings, wiring.make()))
        )
        compose.setContent {
            DmToirTheme {
                CompositionLocalProvider(
                    LocalResources provides resources,
                    LocalActivityEventBus provides ActivityEventBusImpl(),
                    LocalNotificationBus provides NotificationBusImpl(),
                    LocalNavigator provides navigator,
                    LocalScreenState provides rememberAppScreenState(),
                    LocalToolbarState provides rememberAppToolbarState(),
                    LocalBottomSheetState provides rememberContentBottomSheetState(),
                ) {
                    SelectNodeScreen(ToirRouteDestination.BOOKS, null, null, DEMO_UNIT_ID, false, true, false, viewModel = viewModel)
                }
            }
        }
        val skip = resources.getString(R.string.action_skip_node_choice)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(skip).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText(skip).performClick()

        assertEquals(AppDestinations.Main.Books.Units.UnitCard.route, navigated.single().route)
        assertEquals(DEMO_UNIT_ID, navigated.single().args["unit_id"])
    }

    private companion object {
        const val DEMO_UNIT_ID = "7d8732c1-f4c6-11e4-92f1-0050568b35ac"
    }
}
