package com.galnodex.datamobile.toir.ui.presentation.main.books.node.nodeCard.rfids

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.galnodex.datamobile.toir.data.models.toir.NodeRfid
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.theme.preview.AppThemePreview
import kotlinx.coroutines.runBlocking

/**
 * Preview that renders the screen with a fixed list of three RFIDs and no data source behind it.
 */
@Preview
@Composable
private fun NodeRfidsScreenPreview() {
    AppThemePreview {
        // This anonymous view model overrides loading, binding and deleting, so the preview needs
        // no repository or network.
        val viewModel = object :
            NodeRfidsViewModel() {
            override fun loadData() {
                // runBlocking makes sure the Rfids event is sent before loadData returns, so the
                // preview gets its data right away.
                runBlocking {
                    sendEvent(
                        Event.RfidReceiving.Rfids(
                            listOf(
                                NodeRfid(
                                    rfidTagId = "123",
                                    ticketEpcId = "qwe",
                                    exchangeStatus = ExchangeStatus.UNLOADED
                                ),
                                NodeRfid(
                                    rfidTagId = "11223",
                                    ticketEpcId = "qwerty",
                                    exchangeStatus = ExchangeStatus.UNLOADED
                                ),
                                NodeRfid(
                                    rfidTagId = "qqqq123",
                                    ticketEpcId = "qweqwe",
                                    exchangeStatus = ExchangeStatus.UNLOADED
                                )
                            )
                        )
                    )
                }
            }

            // No-op in preview.
            override fun bindRfid(rfidTicketEpcId: String) {
            }

            // No-op in preview.
            override fun deleteRfid(rfid: NodeRfid) {
            }

        }
        NodeRfidsScreen(
            "nodeId",
            viewModel
        )
    }
}
