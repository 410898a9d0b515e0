package com.galnodex.datamobile.toir.core.exceptions

/**
 * DeviceId generation exception.
 * @param message Exception message
 */
class GenerateDeviceIdException(override var message: String): Exception(message)
