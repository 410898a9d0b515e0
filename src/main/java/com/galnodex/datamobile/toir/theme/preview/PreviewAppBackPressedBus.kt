/*
 * Back-press bus for previews: it only stores a listener, null at first, and never calls it.
 */
package com.galnodex.datamobile.toir.theme.preview

import com.galnodex.datamobile.toir.core.bus.AppBackListener
import com.galnodex.datamobile.toir.core.bus.AppBackPressedBus

class PreviewAppBackPressedBus : AppBackPressedBus {
    override var listener: AppBackListener? = null
}
