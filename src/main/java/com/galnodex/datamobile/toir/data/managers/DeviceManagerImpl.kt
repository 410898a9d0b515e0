/*
 * Asks deviceTypeIdentifier once, on the first read of deviceType, and serves every later read
 * from the stored value.
 */
package com.galnodex.datamobile.toir.data.managers

import com.galnodex.component.device.identify.type.DeviceType
import com.galnodex.component.device.identify.type.DeviceTypeIdentifier

/**
 * Реализация DeviceManager для определения типа устройства.
 *
 * Обертка над DeviceTypeIdentifier, кэширующая полученный тип устройства.
 */
class DeviceManagerImpl(
    private val deviceTypeIdentifier: DeviceTypeIdentifier,
) : DeviceManager {
    private var cachedDeviceType: DeviceType? = null

    override val deviceType: DeviceType
        get() {
            if (cachedDeviceType == null) {
                cachedDeviceType = deviceTypeIdentifier.getDeviceType()
            }
            // Nothing in this class resets the field to null, so once it is set, later reads skip
            // the identifier.
            return cachedDeviceType!!
        }
}
