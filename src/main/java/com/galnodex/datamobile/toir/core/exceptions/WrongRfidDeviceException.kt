package com.galnodex.datamobile.toir.core.exceptions

/**
 * Exception for a wrong or unusable RFID device.
 */
class WrongRfidDeviceException(message: String? = null, cause: Throwable? = null) : AppException(message, cause)
