package com.galnodex.datamobile.toir.data.models

/**
 * Информация о мощности сигнала RFID антенны
 */
data class RfidPowerData(
    var minimum: Int = 0,
    var maximum: Int = 0,
    var current: Int = 0
)
