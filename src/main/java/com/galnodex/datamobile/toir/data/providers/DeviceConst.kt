/*
 * Holds a shared constant for one device brand name.
 */
package com.galnodex.datamobile.toir.data.providers

object DeviceConst {
    const val DEVICE_BRAND_ATOL = "Atol"
}
