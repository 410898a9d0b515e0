/*
 * Holds one RFID tag read, with every reading kept as a nullable string, such as signal level,
 * phase and seen count, plus the status of an operation done on the tag. writeToParcel writes the
 * ten strings in a fixed order. Creator reads them back in exactly that order, so reordering one
 * side without the other shifts values into the wrong fields.
 */
package com.galnodex.datamobile.toir.domain.entities

import android.os.Parcel
import android.os.Parcelable

class RfidTicket(
    // Основная информация о метке
    var epcId: String? = null,      // Идентификатор метки EPC
    var firstSeenTime: String? = null,  // Время первого обнаружения метки
    var lastSeenTime: String? = null,   // Время последнего обнаружения метки
    var pc: String? = null,             // Коды Gen2. Длина PC ≥ 2 байта
    var rssi: String? = null,           // Уровень сигнала RFID
    var phase: String? = null,          // Параметр Phase
    var channelIndex: String? = null,   // Параметр Channel
    var tagSeenCount: String? = null,   // Количество считываний метки

    // Информация выполнения операции c меткой (например записи или блокировки)
    var operationStatus: String? = null,
    var operation: String? = null,

) : Parcelable {

    /**
     * Builds a ticket from the EPC id alone; all other fields stay null.
     */
    constructor(epcId: String?) : this() {
        this.epcId = epcId
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RfidTicket> = Creator()
    }

    class Creator : Parcelable.Creator<RfidTicket> {
        override fun createFromParcel(parcel: Parcel): RfidTicket {
            // Kotlin evaluates these arguments in the order written, which matches the write order
            // in writeToParcel. Null strings survive the round trip.
            return RfidTicket(
                epcId = parcel.readString(),
                firstSeenTime = parcel.readString(),
                lastSeenTime = parcel.readString(),
                pc = parcel.readString(),
                rssi = parcel.readString(),
                phase = parcel.readString(),
                channelIndex = parcel.readString(),
                tagSeenCount = parcel.readString(),
                operationStatus = parcel.readString(),
                operation = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<RfidTicket?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(epcId)
        parcel.writeString(firstSeenTime)
        parcel.writeString(lastSeenTime)
        parcel.writeString(pc)
        parcel.writeString(rssi)
        parcel.writeString(phase)
        parcel.writeString(channelIndex)
        parcel.writeString(tagSeenCount)
        parcel.writeString(operationStatus)
        parcel.writeString(operation)
    }
}
