/*
 * Gathers every dependency a screen preview needs in one composable call and returns them together
 * as PreviewHelperData. Most parts are preview stubs that ignore calls or return fixed values. The
 * notification bus, failure handler and bottom bar state are the app's Impl classes, and the
 * resources provider reads real resources through the preview's Context. The UI states come from
 * the app's remember-style builders, while the service objects are constructed directly, so each
 * call of getData builds new ones. getPagerAdapter stands apart and can be called outside
 * composition.
 */
package com.galnodex.datamobile.toir.theme.preview

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.galnodex.component.bus.KeyEventBus
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.core.app.AppInstallSourceDetector
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.core.bus.AppBackPressedBus
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.core.bus.NotificationBusImpl
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandlerImpl
import com.galnodex.datamobile.toir.data.managers.HardwareManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.data.sources.pager.PagerAdapter
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.AppUiState
import com.galnodex.datamobile.toir.theme.rememberAppUiState
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.AppScreenState
import com.galnodex.datamobile.toir.ui.base.rememberAppScreenState
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.base.rememberAppToolbarState
import com.galnodex.datamobile.toir.ui.base.MainBottomBarState
import com.galnodex.datamobile.toir.ui.base.MainBottomBarStateImpl
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState
import com.galnodex.datamobile.toir.ui.base.view.rememberContentBottomSheetState

/**
 * Holds no state of its own; each helper below constructs a new object when called, so previews
 * share no instances through it.
 */
object PreviewHelper {
    /**
     * All nineteen fields are required and non-null. Because this is a data class, a preview can
     * swap one part, e.g. data.copy(navigator = myNavigator).
     */
    data class PreviewHelperData(
        val uiState: AppUiState,
        val toolbarState: AppToolbarState,
        val bottomSheetState: ContentBottomSheetState,
        val notificationBus: NotificationBus,
        val navigator: Navigator,
        val resourcesProvider: ResourcesProvider,
        val activityEventBus: ActivityEventBus,
        val keyEventBus: KeyEventBus,
        val appBackPressedBus: AppBackPressedBus,
        val failureHandler: FailureHandler,
        val hardwareManager: HardwareManager,
        val soundManager: SoundManager,
        val appScreenState: AppScreenState,
        val licenseProvider: LicenseProvider,
        val settingsManager: SettingsManager,
        val baseActivity: AppActivity,
        val sessionProvider: SessionProvider,
        val bottomBarState: MainBottomBarState,
        val installSourceDetector: AppInstallSourceDetector,
    )

    /**
     * Callable only from composition: it reads LocalContext and isSystemInDarkTheme and calls
     * rememberCoroutineScope, and all three need a composition.
     */
    @Composable
    fun getData(): PreviewHelperData {
        val context = LocalContext.current
        /**
         * Built first because getFailureHandler below takes this same instance, so both read
         * strings from one Context.
         */
        val resourcesProvider = getResourcesProvider(context)
        val licenseProvider = getLicenseProvider()
        /**
         * Follows the system night mode at composition time. For example, a preview rendered in
         * night mode makes isSystemInDarkTheme true, so ThemeColorStyle.Dark goes to
         * rememberAppUiState; otherwise Light does.
         */
        val themeStyle = if (isSystemInDarkTheme()) {
            AppUiState.ThemeColorStyle.Dark
        } else {
            AppUiState.ThemeColorStyle.Light
        }
        val uiState = rememberAppUiState(themeStyle)
        val toolbarState = rememberAppToolbarState()
        val notificationBus = getNotificationBus()

        /**
         * rememberCoroutineScope returns a scope tied to this point in the composition and
         * cancelled when it leaves; the bottom sheet state receives it on the next line.
         */
        val coroutineScope = rememberCoroutineScope()
        val bottomSheetState = rememberContentBottomSheetState(coroutineScope)
        val navigator = getNavigator()
        val activityEventBus = getActivityEventBus()
        val keyEventBus = getKeyEventBus()
        val appBackPressedBus = getAppBackPressedBus()
        val failureHandler = getFailureHandler(resourcesProvider)
        val hardwareManager = getHardwareManager()
        val soundManager = getSoundManager()
        /**
         * Color.Unspecified leaves the bars to whatever surrounds the preview, and keeps the
         * theme's colours from being read before DmToirTheme provides them.
         */
        val appScreenState = rememberAppScreenState(systemBarsColor = Color.Unspecified)
        val settingsManager = getSettingsManager()
        val baseActivity = getAppActivity()
        val sessionProvider = getSessionProvider()
        /**
         * The app's own MainBottomBarStateImpl, made with a plain constructor rather than a
         * remember builder.
         */
        val bottomBarState = getBottomBarState()
        val installSourceDetector = getInstallSourceDetector()

        return PreviewHelperData(
            uiState = uiState,
            toolbarState = toolbarState,
            bottomSheetState = bottomSheetState,
            notificationBus = notificationBus,
            navigator = navigator,
            resourcesProvider = resourcesProvider,
            activityEventBus = activityEventBus,
            keyEventBus = keyEventBus,
            appBackPressedBus = appBackPressedBus,
            failureHandler = failureHandler,
            hardwareManager = hardwareManager,
            soundManager = soundManager,
            appScreenState = appScreenState,
            licenseProvider = licenseProvider,
            settingsManager = settingsManager,
            baseActivity = baseActivity,
            sessionProvider = sessionProvider,
            bottomBarState = bottomBarState,
            installSourceDetector = installSourceDetector,
        )
    }

    /**
     * Not composable, so it works anywhere. getPagerAdapter(listOf(a, b)) gives an adapter whose
     * flow holds a and b; the default empty list gives none.
     */
    fun <Value : Any> getPagerAdapter(list: List<Value> = emptyList()): PagerAdapter<Value> {
        return PreviewPagerAdapter(list)
    }

    /**
     * The app's NotificationBusImpl, not a preview stub, so notifications raised in a preview run
     * through the bus's real code.
     */
    private fun getNotificationBus() = NotificationBusImpl()

    private fun getNavigator() = PreviewNavigator()

    private fun getResourcesProvider(context: Context) = PreviewResourcesProvider(context)

    private fun getFailureHandler(resourcesProvider: ResourcesProvider) = FailureHandlerImpl(
        resourcesProvider = resourcesProvider,
    )

    private fun getActivityEventBus() = PreviewActivityEventBus()

    private fun getAppBackPressedBus() = PreviewAppBackPressedBus()

    private fun getKeyEventBus() = PreviewKeyEventBus()

    private fun getLicenseProvider(): LicenseProvider = PreviewLicenseProvider()

    private fun getHardwareManager() = PreviewHardwareManager()

    private fun getSoundManager() = PreviewSoundManager()

    private fun getSettingsManager() = PreviewSettingsManager()

    @Composable
    private fun getAppActivity() = PreviewAppActivity()

    private fun getSessionProvider() = PreviewSessionProvider()

    private fun getBottomBarState()
        = MainBottomBarStateImpl()

    private fun getInstallSourceDetector() = PreviewInstallSourceDetector()
}
