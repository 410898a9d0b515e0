/*
 * Names the scanner hardware families the terminal supports, each with a lowercase lookup id and a
 * display label.
 */
package com.galnodex.component.device.terminal.barcode

/**
 * Each id is distinct, so getById matches at most one entry.
 */
enum class BarcodeScannerVendor(val id: String) {
    UNIVERSAL("universal"),
    HONEYWELL("honeywell"),
    RECKON("reckon"),
    CRUISER("cruiser"),
    MPTIC("mptic"),
    UROVO("urovo"),
    UROVO_BROADCAST("urovo_broadcast"),
    PROTON("proton"),
    MOTOROLA("motorola"),
    ZEBRA("zebra"),
    CIPHER("cipher"),
    IDATA_E("idata_e"),
    IDATA_V("idata_v"),
    /**
     * Two entries for one family: this one answers to "smart_droid", the next to
     * "atol_smart_droid".
     */
    ATOL_SMART_DROID_SHORT("smart_droid"),
    ATOL_SMART_DROID("atol_smart_droid"),
    DATALOGIC("datalogic"),
    SPEEDATA("speedata"),
    MOBILEBASE("mobilebase"),
    GLOBALPOS("globalpos"),
    CARIBE("caribe"),
    CSI_MOBY_ONE("csi_moby_one"),
    NEWLAND_SYMPHONE_N2S_2D("newland_symphone_n2s_2d"),
    /**
     * The id reads "newland_mt65_90_n7", without the m in the constant name, and lookups must use
     * that exact string.
     */
    NEWLAND_MT65_M90_N7("newland_mt65_90_n7"),
    DRAMETIX("drametix"),
    M3("m3"),
    DATALOGIC_BROADCAST("datalogic_broadcast"),
    /**
     * The plain id "chainway" resolves to the broadcast variant; the SDK variant needs
     * "chainway_sdk".
     */
    CHAINWAY_BROADCAST("chainway"),
    CHAINWAY_SDK("chainway_sdk"),
    BLUEBIRD("bluebird"),
    ATOL_SMART_LITE_SLIM_PRIME("atol_smart_lite_slim_prime"),
    POINT_MOBILE("point_mobile"),
    ATOL_SMART_PRO("atol_smart_pro"),
    ATOL_SMART_TOUCH("atol_smart_touch"),
    ZEBRA_MC36("zebra_mc36"),
    SUNMI("sunmi"),
    MERTECH_SUNMI("mertech_sunmi"),
    MERTECH_SEUIC("mertech_seuic"),
    MERTECH_S5("mertech_s5"),
    MERTECH_MOVFAST("mertech_movfast"),
    KAICOM("kaicom"),
    MINDEO("mindeo"),
    G_SENSE("g_sense"),
    SPACE("space"),
    BITA("bita"),
    AMBER("amber"),
    QUARIZA("quariza"),
    CILICO("cilico");

    /**
     * Display label for lists; the when has no else, so adding a constant without a label here
     * stops compilation.
     */
    fun stringValue(): String = when (this) {
        UNIVERSAL -> "Universal"
        HONEYWELL -> "Honeywell"
        RECKON -> "Reckon"
        CRUISER -> "Cruiser"
        MPTIC -> "MPTIC"
        UROVO -> "Urovo"
        UROVO_BROADCAST -> "Urovo (Broadcast)"
        PROTON -> "Proton"
        MOTOROLA -> "Motorola"
        ZEBRA -> "Zebra"
        CIPHER -> "Cipher"
        IDATA_E -> "iData_E"
        IDATA_V -> "iData_V"
        ATOL_SMART_DROID_SHORT -> "Smart.Droid"
        ATOL_SMART_DROID -> "Atol Smart.Droid"
        DATALOGIC -> "DataLogic"
        SPEEDATA -> "Speedata"
        MOBILEBASE -> "MobileBase"
        GLOBALPOS -> "GlobalPOS"
        CARIBE -> "Caribe"
        CSI_MOBY_ONE -> "CSI Moby One"
        NEWLAND_SYMPHONE_N2S_2D -> "Newland Symphone N2S 2D"
        NEWLAND_MT65_M90_N7 -> "NewLand MT65/90/N7"
        DRAMETIX -> "Drametix"
        M3 -> "M3"
        DATALOGIC_BROADCAST -> "DataLogic (Broadcast)"
        // The SDK variant gets the bare "Chainway" label, while the broadcast one, like the Urovo
        // and DataLogic broadcast entries, carries "(Broadcast)".
        CHAINWAY_SDK -> "Chainway"
        CHAINWAY_BROADCAST -> "Chainway (Broadcast)"
        BLUEBIRD -> "Bluebird"
        ATOL_SMART_LITE_SLIM_PRIME -> "Atol Smart"
        POINT_MOBILE -> "PointMobile"
        ATOL_SMART_PRO -> "Atol Smart.PRO"
        ATOL_SMART_TOUCH -> "Atol Smart.Touch"
        ZEBRA_MC36 -> "Zebra MC36"
        SUNMI -> "Sunmi"
        MERTECH_SUNMI -> "MERTECH Sunmi"
        MERTECH_SEUIC -> "MERTECH Seuic"
        MERTECH_S5 -> "MERTECH S5"
        MERTECH_MOVFAST -> "MERTECH Movfast"
        KAICOM -> "Kaicom"
        MINDEO -> "Mindeo"
        G_SENSE -> "G-Sense"
        SPACE -> "Space"
        BITA -> "Bita"
        AMBER -> "Amber"
        QUARIZA -> "Quariza"
        CILICO -> "Cilico"
    }

    companion object {
        /**
         * Matches the id ignoring case, so "ZEBRA" and "zebra" both give ZEBRA; an unknown alias
         * returns null rather than a default.
         */
        fun getById(alias: String): BarcodeScannerVendor? =
            BarcodeScannerVendor.entries.firstOrNull { it.id.equals(alias, true) }
    }
}
