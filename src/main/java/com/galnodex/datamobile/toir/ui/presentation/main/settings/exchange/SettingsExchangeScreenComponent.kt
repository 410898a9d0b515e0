package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalSoundManager
import com.galnodex.datamobile.toir.ui.base.ScreenComponent

/**
 * Компонент экрана настроек обмена.
 */
class SettingsExchangeScreenComponent(
    context: Context,
    settingsManager: SettingsManager,
    soundManager: SoundManager,
) : ScreenComponent(context, settingsManager, soundManager) {

    /**
     * Opens the Yandex OAuth page in a browser; the token comes back in the redirect intent, which
     * SettingsExchangeNewIntentCollector hands to the token parser.
     */
    fun startYandexDiskAuthorization() {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(YANDEX_OAUTH_URL + YANDEX_DISK_CLIENT_ID))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private companion object {
        const val YANDEX_OAUTH_URL = "https://oauth.yandex.ru/authorize?response_type=token&client_id="
        // The app's registered client id is not in the sources.
        const val YANDEX_DISK_CLIENT_ID = ""
    }
}

/**
 * Defaults come from composition locals, so callers usually pass nothing.
 */
@Composable
fun rememberSettingsExchangeScreenComponent(
    context: Context = LocalContext.current,
    settingsManager: SettingsManager = LocalSettingsManager.current,
    soundManager: SoundManager = LocalSoundManager.current,
): SettingsExchangeScreenComponent {
    // No keys are given, so the component is built once per call site; later changes to the
    // context or managers are ignored.
    return remember {
        SettingsExchangeScreenComponent(context, settingsManager, soundManager)
    }
}
