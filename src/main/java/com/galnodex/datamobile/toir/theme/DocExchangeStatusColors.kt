/*
 * Holds one color per document exchange status, and indexing with a status returns its color, so
 * callers can write colors[status].
 */
package com.galnodex.datamobile.toir.theme

import androidx.compose.ui.graphics.Color
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

data class DocExchangeStatusColors(
    val downloaded: Color,
    val inWork: Color,
    val finished: Color,
    val unloaded: Color
) {
    /**
     * The when is returned as a value, so it must cover every ExchangeStatus constant, and a new
     * constant won't compile until it is mapped here.
     */
    operator fun get(status: ExchangeStatus): Color {
        return when (status) {
            ExchangeStatus.DOWNLOADED -> downloaded
            ExchangeStatus.IN_WORK -> inWork
            ExchangeStatus.FINISHED -> finished
            ExchangeStatus.UNLOADED -> unloaded
        }
    }
}
