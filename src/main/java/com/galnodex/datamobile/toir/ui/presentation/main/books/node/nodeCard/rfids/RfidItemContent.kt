/*
 * Draws one row of a lazy RFID list: for a given position it takes that entry from the captured
 * list and shows it as an RfidsItem with the shared scope and delete callback.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid
import kotlinx.coroutines.CoroutineScope

internal class RfidItemContent(
    private val rfids: List<NodeRfid>,
    private val coroutineScope: CoroutineScope,
    private val onDeleteClicked: (NodeRfid) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must be within rfids or this throws IndexOutOfBoundsException; the list is
        // fixed at construction.
        val rfid = rfids[index]

        RfidsItem(
            coroutineScope = coroutineScope,
            rfid = rfid,
            onDeleteClicked = onDeleteClicked
        )
    }
}
