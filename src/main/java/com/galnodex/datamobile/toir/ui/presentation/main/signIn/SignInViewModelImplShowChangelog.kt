package com.galnodex.datamobile.toir.ui.presentation.main.signIn

/**
 * Only clears the flag, so the changelog is not offered again.
 */
internal suspend fun SignInViewModelImpl.showChangelog() {
    settingsManager.app().saveIsNeedShowChangelog(false)
}
