package com.galnodex.datamobile.toir.ui.presentation.welcome

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnodex.datamobile.toir.domain.enums.Language

/**
 * Arguments seed the state only on first composition; remember has no keys, so later changed
 * values are ignored.
 */
@Composable
fun rememberWelcomeScreenState(
    language: Language = Language.RU,
    isNextEnabled: Boolean = true,
    isLoading: Boolean = false,
    email: String? = null,
    isTrialAvailable: Boolean = false,
    isCloudRegistered: Boolean = false,
): WelcomeScreenState = remember { WelcomeScreenStateImpl(language, isNextEnabled, isLoading, email, isTrialAvailable, isCloudRegistered) }
