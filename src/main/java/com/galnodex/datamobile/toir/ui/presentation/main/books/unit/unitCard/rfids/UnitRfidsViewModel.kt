/*
 * Declares an abstract view model that loads, binds and deletes a unit's RFID records, typing its
 * AppViewModel base on the nested Event hierarchy so every outcome is expressed as an Event.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.books.unit.unitCard.rfids

import com.galnodex.datamobile.toir.core.functional.Failure
import com.galnodex.datamobile.toir.data.models.toir.UnitRfid
import com.galnodex.datamobile.toir.ui.base.AppViewModel
import com.galnodex.datamobile.toir.ui.base.VMEvent

/**
 * The three operations return nothing; their outcomes are represented by the Event subtypes below.
 */
abstract class UnitRfidsViewModel : AppViewModel<UnitRfidsViewModel.Event>() {
    abstract fun bindRfid(rfidTicketEpcId: String)
    abstract fun deleteRfid(rfid: UnitRfid)
    abstract fun loadData()


    // Event hierarchy
    sealed class Event : VMEvent {
        // Loading has three states: InProcess, Rfids with the full list, or Failed with a Failure.
        sealed class RfidReceiving : Event() {
            object InProcess : RfidReceiving()
            data class Rfids(val rfids: List<UnitRfid>) : RfidReceiving()
            data class Failed(val failure: Failure) : RfidReceiving()
        }

        sealed class RfidBinding : Event() {
            object InProcess : RfidBinding()
            object Finished : RfidBinding()
            data class Failed(val failure: Failure) : RfidBinding()
        }

        // Only the deletion events carry the affected UnitRfid, both while in process and once
        // deleted.
        sealed class RfidDeleting : Event() {
            data class InProcess(val rfid: UnitRfid) : RfidDeleting()
            data class Deleted(val rfid: UnitRfid) : RfidDeleting()
            data class Failed(val failure: Failure) : RfidDeleting()
        }
    }
}
