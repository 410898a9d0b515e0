/*
 * Hosts the welcome page. On creation it builds a Compose tree that wraps WelcomeScreen in the app
 * theme and hands it, through composition locals, the activity, its event buses, the navigator, a
 * hardware manager and the services inherited from BaseActivity. The back-press bus and hardware
 * manager are created by this activity, while the navigator comes from Koin.
 */
package com.galnodex.datamobile.toir.ui.presentation.welcome

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.theme.LocalKeyEventBus
import com.galnodex.component.theme.LocalResources
import com.galnodex.datamobile.toir.core.bus.AppBackPressedBus
import com.galnodex.datamobile.toir.core.bus.AppBackPressedBusImpl
import com.galnodex.datamobile.toir.data.managers.HardwareManagerImpl
import com.galnodex.datamobile.toir.navigation.Navigator
import com.galnodex.datamobile.toir.theme.DmToirTheme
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
import org.koin.android.ext.android.inject

class WelcomePageActivity : BaseActivity() {

    /**
     * Both base-class hardware flags are overridden to false for this page.
     */
    override var canUseScanner = false
    override var canUseRfid = false

    /**
     * Built directly rather than injected, so each activity instance has its own bus, which
     * reaches the UI through LocalAppBackPressedBus.
     */
    private val backPressedManager: AppBackPressedBus = AppBackPressedBusImpl()

    /**
     * Koin's inject() resolves lazily, so the first lookup happens when the composition below
     * reads navigator.
     */
    private val navigator: Navigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate runs before setContent. Values such as keyEventBus, soundManager and
        // failureHandler below are inherited members and are not created here.
        super.onCreate(savedInstanceState)
        // A new instance is built on every onCreate, including recreation after a configuration
        // change, and it is bound to this activity.
        val hardwareManager = HardwareManagerImpl(this)

        setContent {
            // Every local WelcomeScreen may read is given a value here, so its composables can use
            // .current instead of taking parameters.
            CompositionLocalProvider(
                LocalActivity provides this,
                LocalActivityEventBus provides activityEventBus,
                LocalAppBackPressedBus provides backPressedManager,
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
            ) {
                // The app theme provides the AppTheme values WelcomeScreen reads.
                DmToirTheme {
                    // Takes no arguments and gets all dependencies from the locals provided above.
                    WelcomeScreen()
                }
            }
        }
    }
}
