/*
 * Connection and scanning states that an RFID reader can report. No stored values are attached.
 */
package com.galnodex.datamobile.toir.domain.enums

enum class RfidDeviceStatus {
    CONNECTED,
    NOT_CONNECTED,
    CONNECT_ERROR,
    CONNECTING,
    WAS_DISCONNECTED,
    SCANNING
}
