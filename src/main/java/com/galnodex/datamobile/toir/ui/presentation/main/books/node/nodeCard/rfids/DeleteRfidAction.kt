/*
 * Wraps the view model's deleteRfid as a callback that takes the RFID to remove.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import com.galnodex.datamobile.toir.data.models.toir.NodeRfid

internal class DeleteRfidAction(
    private val viewModel: NodeRfidsViewModel
) : (NodeRfid) -> Unit {
    override fun invoke(rfid: NodeRfid) {
        viewModel.deleteRfid(rfid)
    }
}
