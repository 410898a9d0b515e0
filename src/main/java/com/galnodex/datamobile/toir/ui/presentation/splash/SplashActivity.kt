/*
 * Hosts the splash screen as a Compose activity with scanner and RFID use turned off. On creation
 * it sets Compose content that publishes several services as composition locals: the activity
 * itself, its injected navigator, and the buses, managers and providers it takes from the base
 * class. It then draws SplashScreen inside DmToirTheme. SplashScreen and everything below it read
 * these services through the locals instead of receiving them as parameters.
 */
package com.galnodex.datamobile.toir.ui.presentation.splash

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import com.galnodex.component.theme.LocalKeyCodes
import com.galnodex.component.theme.LocalKeyEventBus
import com.galnodex.component.theme.LocalResources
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

class SplashActivity : BaseActivity() {

    /**
     * Both hardware-input flags from the base class are switched off for this activity.
     */
    override var canUseScanner: Boolean = false
    override var canUseRfid: Boolean = false

    /**
     * Resolved lazily by Koin on first access, which is the first composition below.
     */
    private val navigator: Navigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate runs before setContent, so its setup comes before the first
        // composition.
        super.onCreate(savedInstanceState)
        setContent {
            // Wrapping the theme, not just SplashScreen, lets DmToirTheme read these locals too.
            CompositionLocalProvider(
                // Base providers
                LocalActivity provides this,
                LocalActivityEventBus provides activityEventBus,
                LocalAppBackPressedBus provides backPressedBus,
                LocalFailureHandler provides failureHandler,
                LocalHardwareManager provides hardwareManager,
                LocalKeyCodes provides actionKeyCodes,
                LocalLicenseProvider provides licenseProvider,
                LocalNavigator provides navigator,
                LocalNotificationBus provides notificationBus,
                LocalSessionProvider provides sessionProvider,
                LocalSettingsManager provides settingsManager,
                LocalSoundManager provides soundManager,
                LocalResources provides resourcesProvider,
                LocalAppInstallSourceDetector provides installSourceDetector,
                LocalKeyEventBus provides keyEventBus
            ) {
                DmToirTheme {
                    SplashScreen()
                }
            }
        }
    }
}
