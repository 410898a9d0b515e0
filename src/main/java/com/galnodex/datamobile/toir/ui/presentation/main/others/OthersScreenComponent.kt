/*
 * Carries out the Others screen's navigation side effects through the ScreenComponent base, which
 * receives the context and the settings and sound managers. openApplicationsStore opens URL_SITE
 * with an ACTION_VIEW intent, and exitToSignInScreen starts MainActivity.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.ui.base.ScreenComponent
import com.galnodex.datamobile.toir.ui.presentation.main.MainActivity

class OthersScreenComponent(
    context: Context,
    settingsManager: SettingsManager,
    soundManager: SoundManager
) : ScreenComponent(context, settingsManager, soundManager) {

    /**
     * Fixed contact and social addresses; URL_SITE is the only one used within this class.
     */
    companion object {
        const val URL_SITE = "https://vendor.example/?utm_source=app&utm_medium=url&utm_campaign=dm"
        const val URL_VK = "https://vk.com/vendor"
        const val URL_TELEGRAM = "https://t.me/vendor_news"
        const val URL_YOUTUBE = "https://www.youtube.com/vendor_channel"
        const val URL_MAIL = "mailto:support@vendor.example"
        const val URL_PHONE = "tel:+7(000)000-00-00"
    }

    fun openApplicationsStore() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(URL_SITE)))
    }

    /**
     * finishAffinity is called before MainActivity is started, so the launch comes after the close
     * request.
     */
    fun exitToSignInScreen() {
        finishAffinity()
        startActivity(Intent(context, MainActivity::class.java))
    }
}
