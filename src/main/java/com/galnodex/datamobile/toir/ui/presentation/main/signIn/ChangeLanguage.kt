package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import android.content.Context

import com.galnodex.datamobile.toir.domain.enums.Language

suspend fun SignInViewModelImpl.changeLanguage(
    context: Context,
    language: Language,
) {
    // Suspends while the language is saved, using the caller's context.
    settingsManager.language().saveLanguage(context, language)
}
