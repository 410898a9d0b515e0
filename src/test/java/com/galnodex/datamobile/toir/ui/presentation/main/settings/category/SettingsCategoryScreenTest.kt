package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.source.StringsSource
import com.galnodex.component.source.SystemStringsSourceImpl
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.models.settings.SettingsItem
import com.galnodex.datamobile.toir.testing.Wiring
import com.galnodex.datamobile.toir.testing.idleMainUntil
import com.galnodex.datamobile.toir.testing.unreached
import com.galnodex.component.device.identify.type.DeviceTypeIdentifier
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProvider
import com.galnodex.datamobile.toir.data.remote.accounting.AccountingExchangeProviderImpl
import com.galnodex.datamobile.toir.domain.usecases.OnlineConnectionChecker
import com.galnodex.datamobile.toir.domain.usecases.OnlineLoginPerformer
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.base.view.AppScaffold
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The settings category screen in the app's scaffold; its view model is built the way the app's
 * Koin definitions build it (SettingsCategoryViewModelDefinition is not in the build yet).
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsCategoryScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun showsTheCategoryItemsAndAChangedSettingPersists() {
        val settings = newTestSettingsManager()
        val wasUseLocation = settings.toir.isUseLocation
        val viewModel = Wiring(
            Context::class.java to app,
            Application::class.java to app,
            StringsSource::class.java to SystemStringsSourceImpl(app),
            DeviceTypeIdentifier::class.java to DeviceTypeIdentifier(),
            // The exchange type is not ONLINE here, so the online exchange is never reached.
            AccountingExchangeProvider::class.java to unreached<AccountingExchangeProviderImpl>(),
            OnlineConnectionChecker::class.java to unreached<OnlineConnectionChecker>(),
            OnlineLoginPerformer::class.java to unreached<OnlineLoginPerformer>(),
            SettingsManager::class.java to settings,
        ).make<SettingsCategoryViewModelImpl>()
        val title = app.getString(R.string.title_settings_data_category_item_toir_is_use_location)

        compose.setContent {
            DmToirTheme { AppThemePreview {
                AppScaffold { SettingsContentScreen(viewModel, "DATA_TOIR", "DATA_TOIR") }
            } }
        }
        compose.waitUntilAtLeastOneExists(hasText(title), 10_000)
        // The category holds two switches; the location one is the last item.
        compose.onAllNodes(isToggleable()).onLast().performClick()

        idleMainUntil { settings.toir.isUseLocation != wasUseLocation }
    }

    @Test
    fun theHintMarkOfASettingUnderACategoryItemAsksForItsHint() {
        var hinted: SettingsItem? = null
        val child = SettingsItem.Detail.StringItem(id = "child", title = "Child", valueTitle = "v", hint = "h")
        val category = SettingsItem.Category(
            id = "DATA",
            subItems = listOf(SettingsItem.CategoryItem(id = "item", title = "Item", subItems = listOf(child))),
        )

        compose.setContent {
            DmToirTheme { AppThemePreview { SettingsItemContent(item = category, onHintClicked = { hinted = it }) } }
        }
        // The category item's button comes first, then the child's hint mark and its value button.
        compose.onAllNodes(hasClickAction())[1].performClick()

        assertEquals(child, hinted)
    }
}
