/*
 * Holds one tag reading: only the EPC identifier is required; the other details are optional
 * strings, and percentToTicket is an optional integer score.
 */
package com.galnodex.component.device.terminal.rfid

data class RfidTicket(
    val epcId: String,
    val firstSeenTime: String? = null,
    val lastSeenTime: String? = null,
    val pc: String? = null,
    val rssi: String? = null,
    val phase: String? = null,
    val channelIndex: String? = null,
    val tagSeenCount: String? = null,
    val operationStatus: String? = null,
    val operation: String? = null,
    val percentToTicket: Int? = null,
)
