/*
 * Lists the supported scanner models. Each entry has a lowercase id used for lookup and a readable
 * name from stringValue.
 */
package com.galnodex.component.device.terminal.rfid

/**
 * Производительли сканеров устройств.
 */
enum class RfidScannerVendor(val id: String) {
    CIPHER_1862("cipher1862"),
    SENTER_D2("senter_d2"),
    CHAINWAY("chainway"),
    CHAINWAY_R6("chainway_r6"),
    TSL_2128("tsl2128"),
    ZEBRA_RFD2000("zebra_rfd2000"),
    HONEYWELL_IH25("honeywell_ih25"),
    UROVO_DT50P("urovo_dt50p"),
    ZEBRA_RFD40("zebra_rfd40"),
    NEWLAND("newland"),
    IDATA("idata"),
    ;

    /**
     * Gives each entry its display name; the exhaustive when makes every new entry add a name
     * here.
     */
    fun stringValue(): String {
        return when (this) {
            CIPHER_1862 -> "Cipher 1862"
            SENTER_D2 -> "Senter (D2)"
            CHAINWAY -> "Chainway"
            CHAINWAY_R6 -> "ChainWay R6"
            TSL_2128 -> "TSL 2128 - bluetooth"
            ZEBRA_RFD2000 -> "Zebra RFD2000/8500"
            HONEYWELL_IH25 -> "Honeywell IH25"
            UROVO_DT50P -> "Urovo DT50P"
            ZEBRA_RFD40 -> "Zebra RFD40"
            NEWLAND -> "Newland"
            IDATA -> "iData"
        }
    }

    companion object {
        /**
         * Matches ids ignoring case, so "CIPHER1862" finds CIPHER_1862. Returns null when no entry
         * matches, so ids must stay unique ignoring case.
         */
        fun getById(alias: String): RfidScannerVendor? {
            return entries.firstOrNull { it.id.equals(alias, ignoreCase = true) }
        }
    }
}
