package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.di.AppModule
import com.galnodex.datamobile.toir.di.CloudModule
import com.galnodex.datamobile.toir.di.ExchangeModule
import com.galnodex.datamobile.toir.di.ManagersModule
import com.galnodex.datamobile.toir.di.RepairListViewModelDefinition
import com.galnodex.datamobile.toir.di.RepositoryModule
import com.galnodex.datamobile.toir.di.UseCaseModule
import com.galnodex.datamobile.toir.di.UtilsModule
import com.galnodex.datamobile.toir.domain.usecases.FillDemoLicenseDataUseCase
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListScreen
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.RepairListViewModel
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
        koin = startKoin {
            androidContext(app)
            modules(
                AppModule.module, RepositoryModule.module, UseCaseModule.module, ManagersModule.module,
                CloudModule.cloudModule, UtilsModule.module, ExchangeModule.exchangeModule,
                module { viewModel(definition = RepairListViewModelDefinition) },
            )
        }.koin
        // The demo data, as entering demo mode fills it; Room refuses the main thread.
        Executors.newSingleThreadExecutor().submit {
            runBlocking {
                koin.get<FillDemoLicenseDataUseCase>().run(FillDemoLicenseDataUseCase.Params)
                koin.get<SessionProvider>().applySignedUser(
                    User(id = "default_admin", name = "Admin", barcode = "", password = "99999", isAdmin = true), false
                )
            }
        }.get()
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

        waitFor { viewModel.screenState.repairsList.isNotEmpty() }
        compose.onNodeWithText("000000216").assertExists()

        compose.runOnIdle { viewModel.deleteRepair(viewModel.screenState.repairsList.single()) }
        waitFor { viewModel.screenState.repairsList.isEmpty() }
        compose.onNodeWithText("000000216").assertDoesNotExist()
    }

    /**
     * The view model resumes on the main looper and the screen collects its events on the frame
     * clock; both are moved on by hand while waiting.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.mainClock.advanceTimeBy(100)
        condition()
    }
}
