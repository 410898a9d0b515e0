/*
 * Wraps preview content in the full set of composition locals the app's screens read, then applies
 * DmToirTheme inside them. Almost every value comes from the PreviewHelperData returned by
 * PreviewHelper.getData(). The same data object is handed to the content lambda, so a preview can
 * reach the objects it was given through the locals. Because DmToirTheme sits innermost, its own
 * providers take precedence over any matching ones set here.
 */
package com.galnodex.datamobile.toir.theme.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import com.galnodex.component.theme.LocalKeyEventBus
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.ui.element.bottomsheet.inner.rememberInnerBottomSheetState
import com.galnodex.datamobile.toir.theme.AppUiState
import com.galnodex.datamobile.toir.theme.DmToirTheme
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalAppBackPressedBus
import com.galnodex.datamobile.toir.theme.LocalAppInstallSourceDetector
import com.galnodex.datamobile.toir.theme.LocalBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalFailureHandler
import com.galnodex.datamobile.toir.theme.LocalHardwareManager
import com.galnodex.datamobile.toir.theme.LocalInnerBottomSheetState
import com.galnodex.datamobile.toir.theme.LocalLicenseProvider
import com.galnodex.datamobile.toir.theme.LocalMainBottomBarState
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalScreenState
import com.galnodex.datamobile.toir.theme.LocalSessionProvider
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalSoundManager
import com.galnodex.datamobile.toir.theme.LocalToolbarState
import com.galnodex.datamobile.toir.theme.LocalUiState

@Composable
fun AppThemePreview(
    style: AppUiState.ThemeColorStyle = AppUiState.ThemeColorStyle.Light,
    content: @Composable (PreviewHelper.PreviewHelperData) -> Unit,
) {
    // Called without remember, so getData runs on every recomposition of this function.
    val previewData = PreviewHelper.getData()
    CompositionLocalProvider(
        LocalActivity provides previewData.baseActivity,
        LocalActivityEventBus provides previewData.activityEventBus,
        LocalAppBackPressedBus provides previewData.appBackPressedBus,
        LocalBottomSheetState provides previewData.bottomSheetState,
        LocalFailureHandler provides previewData.failureHandler,
        LocalHardwareManager provides previewData.hardwareManager,
        LocalInnerBottomSheetState provides rememberInnerBottomSheetState(LocalDensity.current),
        LocalKeyEventBus provides previewData.keyEventBus,
        LocalLicenseProvider provides previewData.licenseProvider,
        LocalMainBottomBarState provides previewData.bottomBarState,
        LocalNavigator provides previewData.navigator,
        LocalNotificationBus provides previewData.notificationBus,
        LocalResources provides previewData.resourcesProvider,
        LocalScreenState provides previewData.appScreenState,
        LocalSessionProvider provides previewData.sessionProvider,
        LocalSettingsManager provides previewData.settingsManager,
        LocalSoundManager provides previewData.soundManager,
        LocalToolbarState provides previewData.toolbarState,
        LocalUiState provides previewData.uiState,
        LocalAppInstallSourceDetector provides previewData.installSourceDetector,
    ) {
        // The style is passed through so a preview can render the light or dark theme.
        DmToirTheme(style) {
            // The content receives the same previewData instance that backs the locals above.
            content(previewData)
        }
    }
}
