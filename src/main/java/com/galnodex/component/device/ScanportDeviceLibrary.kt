/*
 * Exposes a constant library version value, fixed at 1.
 */
package com.galnodex.component.device

object ScanportDeviceLibrary {

    val version = 1
}
