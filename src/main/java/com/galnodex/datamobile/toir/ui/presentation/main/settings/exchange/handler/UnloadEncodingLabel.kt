/*
 * Labels each unload encoding row with the encoding's own stringValue, ignoring the row index,
 * just as the load encoding label does.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.datamobile.toir.domain.enums.Encoding

internal val unloadEncodingLabel: ((index: Int, Encoding) -> String) = { _, item ->
    item.stringValue()
}
