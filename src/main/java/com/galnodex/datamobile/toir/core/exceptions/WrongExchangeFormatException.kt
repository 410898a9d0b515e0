package com.galnodex.datamobile.toir.core.exceptions

/**
 * Exception for cases of unacceptable data exchange format
 */
class WrongExchangeFormatException(message: String? = null, cause: Throwable? = null) : AppException(message, cause)
