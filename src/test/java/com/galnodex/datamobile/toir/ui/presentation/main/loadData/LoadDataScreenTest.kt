package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.galnodex.datamobile.toir.App
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.models.User
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.presentation.main.others.OthersScreen
import java.io.File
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
}
