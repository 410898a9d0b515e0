package com.galnodex.datamobile.toir.core.exceptions

/**
 * Database exception
 * @param message Exception message
 */
class DatabaseException(override var message: String) : AppException(message)
