/*
 * Reads the bundled changelog HTML from the app assets on the IO dispatcher and returns it wrapped
 * in a Result, so callers get either the full text or the exception that stopped the read.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.others.about

import android.content.Context
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.ui.base.ScreenComponent
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Компонент для загрузки changelog.
 */
class ChangelogComponent(
    context: Context,
    settingsManager: SettingsManager,
    soundManager: SoundManager
) : ScreenComponent(context, settingsManager, soundManager) {

    /**
     * Загрузить контент changelog.
     */
    suspend fun loadChangelog(): Result<String> = withContext(Dispatchers.IO) {
        try {
            // The path is built from CHANGELOG_ASSET_URL, declared in the companion file, and
            // resolves to "app/changelog/html/changelog.html".
            val inputStream = context.assets.open("$CHANGELOG_ASSET_URL/changelog.html")
            val reader = InputStreamReader(inputStream, StandardCharsets.UTF_8)
            // use closes the reader, and with it the asset stream, even when readText throws.
            val html = reader.use { it.readText() }
            Result.success(html)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
