/*
 * Manages the RFID tags of one unit for a screen: it loads the tag list, deletes a tag and binds a
 * new tag by its EPC id. Each action sends an in-process event, runs its use case inside withIo,
 * and then sends a failure event carrying the Left value or a success event. A successful delete
 * or bind calls loadData again, so a fresh Rfids event follows Deleted or Finished.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import com.galnodex.datamobile.toir.core.functional.Either
import com.galnodex.datamobile.toir.core.functional.toRight
import com.galnodex.datamobile.toir.core.usecase.UseCase
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.BindRfidToUnitUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.DeleteUnitRfidUseCase
import com.galnodex.datamobile.toir.domain.usecases.toir.unitRfid.GetUnitRfidsUseCase

class UnitRfidsViewModelImpl(
    private val unitId: String,
    private val getUnitRfidsUseCase: GetUnitRfidsUseCase,
    private val deleteUnitRfidUseCase: DeleteUnitRfidUseCase,
    private val bindRfidToUnitUseCase: BindRfidToUnitUseCase,
) : UnitRfidsViewModel() {
    override fun loadData() {
        launchOnMain {
            sendEvent(Event.RfidReceiving.InProcess)
            val result = withIo {
                getUnitRfidsUseCase.run(GetUnitRfidsUseCase.Params(unitId = unitId))
            }
            if (result is Either.Left) sendEvent(Event.RfidReceiving.Failed(result.a))  // Error notify
            if (result is Either.Right) sendEvent(Event.RfidReceiving.Rfids(result.b))
        }
    }

    override fun deleteRfid(rfid: UnitRfid) {
        launchOnMain {
            sendEvent(Event.RfidDeleting.InProcess(rfid))
            val result = withIo {
                // A tag whose value is null skips the use case and counts as success, so Deleted
                // is still sent and the list reloads.
                rfid.value?.let {
                    deleteUnitRfidUseCase.run(
                        DeleteUnitRfidUseCase.Params(
                            unitId = rfid.unitId,
                            value = it
                        )
                    )
                } ?: UseCase.None.toRight()
            }
            if (result is Either.Left) sendEvent(Event.RfidDeleting.Failed(result.a))  // Error notify
            if (result is Either.Right) {
                sendEvent(Event.RfidDeleting.Deleted(rfid))
                loadData()
            }
        }
    }

    override fun bindRfid(rfidTicketEpcId: String) {
        launchOnMain {
            sendEvent(Event.RfidBinding.InProcess)
            val result = withIo {
                bindRfidToUnitUseCase.run(
                    BindRfidToUnitUseCase.Params(
                        unitId = unitId,
                        value = rfidTicketEpcId
                    )
                )
            }
            if (result is Either.Right) {
                sendEvent(Event.RfidBinding.Finished)
                loadData()
            }
            if (result is Either.Left) sendEvent(Event.RfidBinding.Failed(result.a))  // Error notify
        }
    }

}
