package com.galnodex.datamobile.toir.ui.presentation.main.settings

import android.app.Application
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.core.ActionKeyCodes
import com.galnodex.datamobile.toir.core.logger.Logger
import com.galnodex.datamobile.toir.core.logger.LoggerImpl
import com.galnodex.datamobile.toir.data.db.DmToirDatabase
import com.galnodex.datamobile.toir.data.db.DmToirDatabaseImpl
import com.galnodex.datamobile.toir.data.managers.NetworkManager
import com.galnodex.datamobile.toir.data.managers.NetworkManagerImpl
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.providers.BuildInfoProvider
import com.galnodex.datamobile.toir.data.providers.BuildInfoProviderImpl
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.LicenseProviderImpl
import com.galnodex.datamobile.toir.data.repositories.FileRepository
import com.galnodex.datamobile.toir.data.repositories.FileRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.FtpRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepository
import com.galnodex.datamobile.toir.data.repositories.YandexDiskRepositoryImpl
import com.galnodex.datamobile.toir.data.repositories.settings.ExchangeSettingsRepositoryImpl
import com.galnodex.datamobile.toir.data.sources.FileStorage
import com.galnodex.datamobile.toir.data.sources.FileStorageImpl
import com.galnodex.datamobile.toir.data.sources.PreferencesDataStoreImpl
import com.galnodex.datamobile.toir.di.CheckFtpConnectionUseCaseFactory
import com.galnodex.datamobile.toir.di.CheckYandexDiskConnectionUseCaseFactory
import com.galnodex.datamobile.toir.di.ExchangeModule
import com.galnodex.datamobile.toir.di.GetYandexDiskTokenFromUriUseCaseFactory
import com.galnodex.datamobile.toir.di.OnlineConnectionCheckerFactory
import com.galnodex.datamobile.toir.di.SettingsExchangeViewModelDefinition
import com.galnodex.datamobile.toir.domain.enums.ExchangeType
import com.galnodex.datamobile.toir.domain.usecases.OnlineConnectionVersionChecker
import com.galnodex.datamobile.toir.testing.Wiring
import com.galnodex.datamobile.toir.testing.newTestSettingsManager
import com.galnodex.datamobile.toir.testing.waitFor
import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.SettingsExchangeScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
class SettingsExchangeScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val settings = newTestSettingsManager()
    private val db = DmToirDatabaseImpl(app)

    @Before
    fun setUp() {
        val files = FileStorageImpl(app)
        startKoin {
            modules(
                ExchangeModule.exchangeModule,
                module {
                    single<Context> { app }
                    single<DmToirDatabase> { db }
                    single<SettingsManager> { settings }
                    // Demo work mode, no licence applied: the app's own provider.
                    single<LicenseProvider> { LicenseProviderImpl(settings) }
                    single<FileStorage> { files }
                    single<FileRepository> { FileRepositoryImpl(files) }
                    single<BuildInfoProvider> { BuildInfoProviderImpl() }
                    single<NetworkManager> { NetworkManagerImpl(app) }
                    // The app's logger writes to its database.
                    single<Logger> {
                        Wiring(
                            Context::class.java to app, DmToirDatabase::class.java to db,
                            SettingsManager::class.java to settings, FileStorage::class.java to files,
                        ).make<LoggerImpl>()
                    }
                    single { FtpRepository(settings) }
                    single<YandexDiskRepository> { YandexDiskRepositoryImpl(settings, get()) }
                    factory { OnlineConnectionVersionChecker() }
                    factory(definition = CheckFtpConnectionUseCaseFactory)
                    factory(definition = CheckYandexDiskConnectionUseCaseFactory)
                    factory(definition = GetYandexDiskTokenFromUriUseCaseFactory)
                    factory(definition = OnlineConnectionCheckerFactory)
                    viewModel(definition = SettingsExchangeViewModelDefinition)
                },
            )
        }
    }

    /** What the exchange settings store holds, read by a repository of its own. */
    private fun storedExchange() = runBlocking { ExchangeSettingsRepositoryImpl(PreferencesDataStoreImpl(app)).settings() }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Test
    fun `an exchange type picked on the screen is stored when saved`() {
        assertEquals(ExchangeType.LOCAL, storedExchange().exchangeType)

        compose.setContent {
            DmToirTheme { AppThemePreview {
                // The sheet, as the app's scaffold shows it, with the key codes the activity gives.
                val sheet = LocalBottomSheetState.current
                LaunchedEffect(sheet) { sheet.stateFlow.collect { sheet.handleEvent(it) } }
                CompositionLocalProvider(LocalKeyCodes provides ActionKeyCodes(settings)) {
                    ModalBottomSheetLayout(
                        sheetState = sheet.modalBottomSheetState,
                        sheetContent = { sheet.sheetContent.value?.invoke() ?: Box(Modifier.size(1.dp)) },
                    ) {
                        SettingsExchangeScreen()
                    }
                }
            } }
        }
        compose.waitForIdle()

        compose.onNodeWithText(app.getString(R.string.title_settings_exchange_type_local)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(app.getString(R.string.title_settings_exchange_type_ftp)).performClick()
        compose.onNodeWithText(app.getString(R.string.action_select)).performClick()
        compose.waitForIdle()
        // The FTP fields replace the local folder before anything is stored.
        compose.onNodeWithText(app.getString(R.string.title_settings_exchange_profile_ftp_address)).assertExists()
        assertEquals(ExchangeType.LOCAL, storedExchange().exchangeType)

        compose.onNodeWithText(app.getString(R.string.action_save)).performClick()

        // The view model saves off the main thread.
        compose.waitFor { storedExchange().exchangeType == ExchangeType.FTP }
    }
}
