/*
 * Labels each certificate protocol row with the enum constant's declared name, so renaming a
 * constant changes the text the user sees.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.exchange.handler

import com.galnodex.datamobile.toir.domain.enums.WebProtocol

internal val onlineCertificateProtocolLabel: ((index: Int, WebProtocol) -> String) = { _, item ->
    item.name
}
