package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper
import kotlinx.coroutines.runBlocking

/**
 * Preview-only holder: UnitRfidsScreen wired to a stub view model that supplies three fixed
 * UNLOADED tags.
 */
internal object `ComposableSingletons$UnitRfidsScreenKt` {
    // Preview content: screen backed by a stub view model with fixed RFID tags
    internal val `lambda-1`: @Composable (PreviewHelper.PreviewHelperData.() -> Unit) = { 
        UnitRfidsScreen(
            unitId = "unitId",
            vm = object : UnitRfidsViewModel() {
                override fun loadData() {
                    // loadData does not suspend, so runBlocking waits here until the sample Rfids
                    // event has been sent.
                    runBlocking {
                        sendEvent(
                            Event.RfidReceiving.Rfids(
                                rfids = listOf(
                                    UnitRfid(
                                        tagEpcId = "123",
                                        unitId = "qwe",
                                        exchangeStatus = ExchangeStatus.UNLOADED
                                    ),
                                    UnitRfid(
                                        tagEpcId = "11223",
                                        unitId = "qwerty",
                                        exchangeStatus = ExchangeStatus.UNLOADED
                                    ),
                                    UnitRfid(
                                        tagEpcId = "qqqq123",
                                        unitId = "qweqwe",
                                        exchangeStatus = ExchangeStatus.UNLOADED
                                    )
                                )
                            )
                        )
                    }
                }

                // No-op, so the preview never binds or deletes anything.
                override fun bindRfid(rfidTicketEpcId: String) {
                }

                override fun deleteRfid(rfid: UnitRfid) {
                }
            }
        )
    }
}
