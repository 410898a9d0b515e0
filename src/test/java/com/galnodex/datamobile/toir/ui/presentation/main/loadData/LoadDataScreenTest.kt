package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.App
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.data.sources.FileStorageImpl
import com.galnodex.datamobile.toir.domain.usecases.loadData.LocalDataLoader
import com.galnodex.datamobile.toir.testing.SilentLogger
import com.galnodex.datamobile.toir.testing.Wiring
import com.galnodex.datamobile.toir.testing.idleMainUntil
import com.galnodex.datamobile.toir.testing.unreached
import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersScreen
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The others tab and the load data screen with the Koin definitions App starts, in the default
 * work mode (Demo): no licence key is made, so the licence stays as the app finds it.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LoadDataScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        get<DmToirDatabase>(DmToirDatabase::class.java).close()
        stopKoin()
    }

    @Test
    fun `in demo mode the licence refuses loading, so the others tab offers no load data`() {
        assertTrue(get<LicenseProvider>(LicenseProvider::class.java).isDemoMode())
        val user = User(id = "u1", name = "Ivanov", barcode = "1", password = null, isAdmin = true)
        runBlocking { get<SessionProvider>(SessionProvider::class.java).applySignedUser(user, false) }

        compose.setContent { DmToirTheme { AppThemePreview { OthersScreen() } } }

        // The name arrives with the licence answer, in the same view-model event.
        compose.waitUntilAtLeastOneExists(hasText("Ivanov"), 10_000)
        compose.onNodeWithText(app.getString(R.string.title_other_license)).assertExists()
        compose.onNodeWithText(app.getString(R.string.title_other_load_data)).assertDoesNotExist()
    }

    @Test
    fun `the load button loads the local exchange files and shows each book's count`() {
        File(app.getExternalFilesDir(null), "exchange/in").apply { mkdirs() }
            .resolve("1_unit.dm").writeText("+\n+;u1;Pump;;\n+;u2;Fan;;")

        compose.setContent { DmToirTheme { AppThemePreview { LoadDataScreen() } } }
        // The placeholder repeats the button's text; the button is the one that clicks.
        val loadButton = hasText(app.getString(R.string.title_action_do_load_data)) and hasClickAction()
        compose.waitUntilAtLeastOneExists(loadButton, 10_000)
        compose.onNode(loadButton).performClick()

        compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.title_load_element_units)), 10_000)
        // The card comes with the first progress; its count follows the loaded lines.
        compose.waitUntilAtLeastOneExists(hasText("2"), 10_000)
    }

    @Test
    fun `a load that throws ends as failed, not stuck in loading`() {
        // The shared storage is not mounted, so the local loader can't reach the app folders.
        val storage = object : FileStorage by FileStorageImpl(app) {
            override fun verifyAppDirs(): Either<Failure, UseCase.None> = throw IOException("storage not mounted")
        }
        val localDataLoader = Wiring(
            Context::class.java to app,
            FileStorage::class.java to storage,
            DmToirDatabase::class.java to get<DmToirDatabase>(DmToirDatabase::class.java),
        ).make<LocalDataLoader>()
        // The exchange type is LOCAL, so the remote loaders are never reached.
        val viewModel = LoadDataViewModelImpl(
            get<SettingsManager>(SettingsManager::class.java), localDataLoader,
            unreached(), unreached(), unreached(), SilentLogger,
        )
        val events = mutableListOf<LoadDataViewModel.Event>()
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.eventFlow.collect { events += it } }

        viewModel.loadData()
        idleMainUntil { events.any { it is LoadDataViewModel.Event.Loading.Failed } }
        collector.cancel()
    }
}
