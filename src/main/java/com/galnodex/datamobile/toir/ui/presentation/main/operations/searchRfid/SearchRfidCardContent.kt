/*
 * Draws the body of a search card: an optional title taken from the element, a caption, the RFID
 * value and a circular percent indicator for signal strength. The function emits these as siblings
 * without a container of its own, so the caller's layout decides how they are arranged.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.ui.element.indicator.AppPercentCircularIndicator
import com.galnodex.component.ui.element.text.AppText
import com.galnodex.component.ui.element.text.HintSmallText
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R

@Composable
internal fun SearchRfidCardContent(
    element: BookElement,
    resourcesProvider: ResourcesProvider,
    rfid: String?,
    signalStrength: Int,
) {
    // Only unit and node elements give a name here. Any other kind of element gives null, and then
    // no title is drawn.
    val title = when (element) {
        is BookElement.UnitBook.Element -> element.element.name
        is BookElement.NodeBook.Element -> element.element.name
        else -> null
    }

    title?.let { TitleText(it) }
    HintSmallText(
        text = resourcesProvider.getString(R.string.subtitle_operation_rfid_search_rfid),
        modifier = Modifier.padding(top = 12.dp)
    )
    // A null RFID is shown as empty text, so this row is still drawn.
    AppText(
        text = rfid ?: "",
        modifier = Modifier.padding(top = 4.dp)
    )
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        // signalStrength is passed through unchanged, so any limit on its range has to be applied
        // before this call.
        AppPercentCircularIndicator(
            smallText = resourcesProvider.getString(R.string.subtitle_power_signal),
            indicatorValue = signalStrength,
            bigTextSuffix = resourcesProvider.getString(R.string.subtitle_percent_suffix)
        )
    }
}
