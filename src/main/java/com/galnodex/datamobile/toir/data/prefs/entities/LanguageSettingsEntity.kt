package com.galnodex.datamobile.toir.data.prefs.entities

import com.galnodex.datamobile.toir.domain.enums.Language

/**
 * Настройки локализации приложения.
 *
 * @param language Текущий язык приложения.
 * @param isShowButtonInSignIn Показывать ли кнопку смены языка на экране входа.
 */
data class LanguageSettingsEntity(
    val language: Language = Language.RU,
    val isShowButtonInSignIn: Boolean = true,
)
