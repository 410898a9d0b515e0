package com.galnodex.datamobile.toir.ui.presentation.welcome

import com.galnodex.datamobile.toir.ui.presentation.welcome.handler.WelcomeActionHandler

/**
 * Значение по умолчанию для [WelcomeActionHandler]: бросает исключение,
 * если обработчик не предоставлен.
 */
internal fun missingWelcomeActionHandler(): WelcomeActionHandler {
    // Never returns: error() always throws IllegalStateException, so any use without a real
    // handler fails immediately.
    error("No WelcomeActionHandler provided")
}
