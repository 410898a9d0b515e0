package com.galnodex.datamobile.toir.core.exceptions

/**
 * Superclass for exceptions of this application.
 * @param message - exception message
 * @param cause - base throwable
 */
abstract class AppException(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)
