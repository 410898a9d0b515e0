/*
 * Hardware stub for previews: vibrate returns at once and isNfcSupported always answers true.
 */
package com.galnodex.datamobile.toir.theme.preview

import com.galnodex.datamobile.toir.data.managers.HardwareManager

class PreviewHardwareManager : HardwareManager {
    override suspend fun vibrate(milliseconds: Long) = Unit

    override fun isNfcSupported() = true
}
