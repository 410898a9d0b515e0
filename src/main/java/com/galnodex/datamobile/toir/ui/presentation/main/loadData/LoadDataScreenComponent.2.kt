package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.galnodex.datamobile.toir.data.managers.SettingsManager
import com.galnodex.datamobile.toir.data.managers.SoundManager
import com.galnodex.datamobile.toir.theme.LocalActivity
import com.galnodex.datamobile.toir.theme.LocalSettingsManager
import com.galnodex.datamobile.toir.theme.LocalSoundManager
import com.galnodex.datamobile.toir.ui.base.AppActivity

@Composable
fun rememberLoadDataScreenComponent(
    activity: AppActivity = LocalActivity.current,
    context: Context = LocalContext.current,
    settingsManager: SettingsManager = LocalSettingsManager.current,
    soundManager: SoundManager = LocalSoundManager.current
): LoadDataScreenComponent = remember {
    // remember has no keys, so the component is built once for this place in the composition;
    // later changes to the activity, context or managers are not passed on to it.
    LoadDataScreenComponent(
        activity = activity,
        context = context,
        settingsManager = settingsManager,
        soundManager = soundManager
    )
}
