package com.galnodex.datamobile.toir.data.managers

import com.galnodex.component.device.identify.type.DeviceType

/**
 * Менеджер для определения типа устройства.
 */
interface DeviceManager {
    /**
     * Возвращает тип устройства.
     */
    val deviceType: DeviceType
}
