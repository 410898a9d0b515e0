package com.galnodex.datamobile.toir.core.exceptions

/**
 * Data loading exception
 */
class LoadDataException(message: String? = null, cause: Throwable? = null) : AppException(message, cause)
