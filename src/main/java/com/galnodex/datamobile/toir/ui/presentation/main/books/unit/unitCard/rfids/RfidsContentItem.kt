/*
 * Renders one row of the unit's RFID list by looking up the tag at the lazy-list index and drawing
 * it with RfidsItem, passing along the held coroutine scope and delete callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid
import kotlinx.coroutines.CoroutineScope

/**
 * Compose item for the RFID list.
 */
internal class RfidsContentItem(
    private val rfids: List<UnitRfid>,
    private val coroutineScope: CoroutineScope,
    private val onDeleteClicked: (UnitRfid) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within rfids, so the lazy list's item count has to match rfids.size
        // or this lookup throws.
        val rfid = rfids[index]
        // The scope handed to RfidsItem is the constructor's coroutineScope, not the LazyItemScope
        // parameter.
        RfidsItem(
            scope = coroutineScope,
            rfid = rfid,
            onDeleteClicked = onDeleteClicked,
        )
    }
}
