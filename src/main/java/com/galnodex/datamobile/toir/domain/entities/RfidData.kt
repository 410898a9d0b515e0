/*
 * Carries a list of RFID tag reads plus a percentage, in a form that can travel inside an Android
 * Parcel. writeToParcel writes the ticket count, then each ticket through RfidTicket's writer,
 * then percentToTicket. Creator reads them back in that same order, so both sides must change
 * together.
 */
package com.galnodex.datamobile.toir.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class RfidData(
    var tickets: MutableList<RfidTicket> = mutableListOf(),
    var percentToTicket: Int = 0,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RfidData> = Creator()
    }

    class Creator : Parcelable.Creator<RfidData> {
        override fun createFromParcel(parcel: Parcel): RfidData {
            val _tickets = mutableListOf<RfidTicket>()
            // The count written first sets how many tickets to read; a count of zero yields an
            // empty list.
            repeat(parcel.readInt()) {
                _tickets.add(RfidTicket.CREATOR.createFromParcel(parcel))
            }
            return RfidData(
                tickets = _tickets,
                percentToTicket = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RfidData?> = arrayOfNulls(size)
    }

    /**
     * Empties the list in place; percentToTicket keeps its value.
     */
    fun clearData() {
        tickets.clear()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tickets.size)
        for (ticket in tickets) {
            ticket.writeToParcel(parcel, flags)
        }
        parcel.writeInt(percentToTicket)
    }
}
