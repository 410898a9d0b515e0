package com.galnodex.datamobile.toir.core.exceptions

import com.galnodex.datamobile.toir.core.logger.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * An exception that occurs anywhere in the program is written to the logger,
 * then passed on to the previous default handler
 */
class AppUncaughtExceptionHandler : Thread.UncaughtExceptionHandler, KoinComponent  {

    private val logger by inject<Logger>()
    /**
     * Captured when this handler is created, so create it before installing it as the default;
     * created afterwards, it would forward to itself.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        logger.writeError(throwable)
        // Logged first, then passed on, so the previous handler's normal crash handling still
        // runs.
        defaultHandler?.uncaughtException(thread, throwable)
    }

}
