/*
 * Declares composition locals that hand shared app objects (UI state, providers, managers, event
 * buses, the navigator, the activity, and screen, toolbar and bottom-sheet states) down the
 * Compose tree without passing them as parameters. Each default factory throws
 * IllegalStateException, so any read of one of these locals must sit inside a
 * CompositionLocalProvider that supplies a value, since there is no fallback instance. Only the
 * navigator uses a change-tracking local, and every other one is static.
 */
package com.galnodex.datamobile.toir.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import com.galnodex.component.ui.element.bottomsheet.inner.InnerBottomSheetState
import com.galnodex.datamobile.toir.core.app.AppInstallSourceDetector
import com.galnodex.datamobile.toir.core.bus.ActivityEventBus
import com.galnodex.datamobile.toir.core.bus.AppBackPressedBus
import com.galnodex.datamobile.toir.core.bus.NotificationBus
import com.galnodex.datamobile.toir.core.handlers.failure.FailureHandler
import com.galnodex.datamobile.toir.data.managers.HardwareManager
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.data.providers.LicenseProvider
import com.galnodex.datamobile.toir.data.providers.SessionProvider
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.ui.base.AppActivity
import com.galnodex.datamobile.toir.ui.base.AppScreenState
import com.galnodex.datamobile.toir.ui.base.AppToolbarState
import com.galnodex.datamobile.toir.ui.base.MainBottomBarState
import com.galnodex.datamobile.toir.ui.base.view.ContentBottomSheetState

/**
 * staticCompositionLocalOf does not track individual reads, so providing a different value
 * invalidates all content under the provider; this is cheap only when the value is rarely
 * replaced.
 */
val LocalUiState: ProvidableCompositionLocal<AppUiState> = staticCompositionLocalOf { throw IllegalStateException("No AppUiState provided") }
val LocalLicenseProvider: ProvidableCompositionLocal<LicenseProvider> = staticCompositionLocalOf { throw IllegalStateException("No LicenseProvider provided") }
val LocalSettingsManager: ProvidableCompositionLocal<SettingsManager> = staticCompositionLocalOf { throw IllegalStateException("No SettingsManager provided") }
val LocalFailureHandler: ProvidableCompositionLocal<FailureHandler> = staticCompositionLocalOf { throw IllegalStateException("No FailureHandler provided") }
val LocalSessionProvider: ProvidableCompositionLocal<SessionProvider> = staticCompositionLocalOf { throw IllegalStateException("No SessionProvider provided") }

/**
 * The bus locals follow the same fail-fast rule, so a component that reads one in a preview or
 * test needs the bus provided explicitly.
 */
val LocalNotificationBus: ProvidableCompositionLocal<NotificationBus> = staticCompositionLocalOf { throw IllegalStateException("No NotificationBus provided") }
val LocalActivityEventBus: ProvidableCompositionLocal<ActivityEventBus> = staticCompositionLocalOf { throw IllegalStateException("No ActivityEventBus provided") }
val LocalAppBackPressedBus: ProvidableCompositionLocal<AppBackPressedBus> =
    staticCompositionLocalOf { throw IllegalStateException("No AppBackPressedBus provided") }
val LocalSoundManager: ProvidableCompositionLocal<SoundManager> = staticCompositionLocalOf { throw IllegalStateException("No SoundManager provided") }

val LocalHardwareManager: ProvidableCompositionLocal<HardwareManager> = staticCompositionLocalOf { throw IllegalStateException("No HardwareManager provided") }
val LocalMainBottomBarState: ProvidableCompositionLocal<MainBottomBarState> =
    staticCompositionLocalOf { throw IllegalStateException("No MainBottomBarState provided") }

/**
 * Unlike its neighbours, this uses compositionLocalOf, so when a new Navigator is provided,
 * Compose recomposes only the composables that read LocalNavigator rather than the whole subtree.
 */
val LocalNavigator = compositionLocalOf<Navigator> { throw IllegalStateException("No Navigator provided") }

/**
 * The type argument is given on the call instead of as a declared property type, and the resulting
 * type is still a ProvidableCompositionLocal.
 */
val LocalActivity = staticCompositionLocalOf<AppActivity> { throw IllegalStateException("No AppActivity provided") }
val LocalBottomSheetState = staticCompositionLocalOf<ContentBottomSheetState> { throw IllegalStateException("No ContentBottomSheetState provided") }
val LocalToolbarState = staticCompositionLocalOf<AppToolbarState> { throw IllegalStateException("No AppToolbarState provided") }
val LocalScreenState = staticCompositionLocalOf<AppScreenState> { throw IllegalStateException("No AppScreenState provided") }
val LocalInnerBottomSheetState =
    staticCompositionLocalOf<InnerBottomSheetState> { throw IllegalStateException("No InnerBottomSheetState provided") }

/**
 * Reading this with no provider above fails during composition with the message in its factory,
 * not when the property is initialised.
 */
val LocalAppInstallSourceDetector = staticCompositionLocalOf<AppInstallSourceDetector> { throw IllegalStateException("No AppInstallSourceDetector provided") }
