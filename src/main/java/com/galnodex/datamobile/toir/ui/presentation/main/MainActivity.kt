/*
 * Hosts the app's Compose UI: when the activity is created, it builds a composition that wraps
 * mainActivityContent in a set of composition locals. Those locals carry this activity, its event
 * and back-press buses, the failure handler, hardware, settings, sound, session, license, resource
 * and install-source helpers, and a navigator. The navigator is the only one of these objects
 * resolved here, lazily from the activity's Koin scope. Every screen under mainActivityContent
 * reads these shared objects from the composition rather than receiving them as arguments.
 */
package com.galnodex.datamobile.toir.ui.presentation.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.theme.LocalKeyEventBus
import com.galnodex.component.theme.LocalResources
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalActivityEventBus
import com.galnodex.datamobile.toir.theme.LocalAppBackPressedBus
import com.galnodex.datamobile.toir.theme.LocalAppInstallSourceDetector
import com.galnodex.datamobile.toir.theme.LocalFailureHandler
import com.galnodex.datamobile.toir.theme.LocalHardwareManager
import com.galnodex.datamobile.toir.theme.LocalLicenseProvider
import com.galnodex.datamobile.toir.theme.LocalNavigator
import com.galnodex.datamobile.toir.theme.LocalNotificationBus
import com.galnodex.datamobile.toir.theme.LocalSessionProvider
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalSoundManager
import com.galnodex.datamobile.toir.ui.base.BaseActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

internal class MainActivity : BaseActivity() {
    /**
     * The navigator is looked up in the activity's Koin scope on its first read, which happens
     * when the providers below are first composed. SYNCHRONIZED means concurrent first reads still
     * get one resolved instance. The opt-in is required because getKoinScope is marked as internal
     * Koin API.
     */
    @OptIn(KoinInternalApi::class)
    private val navigator: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first, as the Android activity contract requires, so base-class
        // setup is finished before any UI is composed.
        super.onCreate(savedInstanceState)
        // setContent installs a Compose root as the activity's view. Each new activity instance,
        // for example after a configuration change, builds a fresh composition and repeats its own
        // lazy navigator lookup.
        setContent {
            // mainActivityContent and everything it composes read these objects through the
            // composition locals rather than as parameters. LocalActivity hands out this activity
            // instance, so screens can reach it directly.
            CompositionLocalProvider(
                LocalActivity provides this,
                LocalActivityEventBus provides activityEventBus,
                LocalAppBackPressedBus provides backPressedBus,
                LocalFailureHandler provides failureHandler,
                LocalHardwareManager provides hardwareManager,
                LocalKeyCodes provides actionKeyCodes,
                LocalKeyEventBus provides keyEventBus,
                LocalLicenseProvider provides licenseProvider,
                LocalNavigator provides navigator,
                LocalNotificationBus provides notificationBus,
                LocalSessionProvider provides sessionProvider,
                LocalSettingsManager provides settingsManager,
                LocalSoundManager provides soundManager,
                LocalResources provides resourcesProvider,
                LocalAppInstallSourceDetector provides installSourceDetector,
                content = mainActivityContent
            )
        }
    }
}
