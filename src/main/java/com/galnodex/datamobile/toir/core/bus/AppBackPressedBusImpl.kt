/*
 * Holds at most one back listener; the last writer wins.
 */
package com.galnodex.datamobile.toir.core.bus

class AppBackPressedBusImpl : AppBackPressedBus {
    override var listener: AppBackListener? = null
}
