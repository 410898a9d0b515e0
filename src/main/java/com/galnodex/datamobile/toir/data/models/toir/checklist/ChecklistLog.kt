/*
 * Carries a checklist step log record across an Android Parcel. writeToParcel writes the fields in
 * a fixed order and Creator.createFromParcel reads them back in exactly that order, so both sides
 * must change together. Nullable rowId and timestamps travel as an int flag followed by a long
 * only when present.
 */
package com.galnodex.datamobile.toir.data.models.toir.checklist

import android.os.Parcel
import android.os.Parcelable

/**
 * Запись (лог) выполнения шага чек-листа.
 */
data class ChecklistLog (
    val rowId: Long? = null,

    val id: String,

    val checklistDocId: String,

    val checklistId: String,

    val checklistStepId: String,

    val value: String?,

    val userId: String,

    val location: String? = null,

    var createdAt: Long? = null,

    var updatedAt: Long? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChecklistLog> = Creator()
    }

    class Creator : Parcelable.Creator<ChecklistLog> {
        override fun createFromParcel(parcel: Parcel) = ChecklistLog(
            rowId = if (parcel.readInt() == 0) null else parcel.readLong(),
            id = parcel.readString()!!,
            checklistDocId = parcel.readString()!!,
            checklistId = parcel.readString()!!,
            checklistStepId = parcel.readString()!!,
            value = parcel.readString(),
            userId = parcel.readString()!!,
            location = parcel.readString(),
            createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            updatedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
        )
        override fun newArray(size: Int) = arrayOfNulls<ChecklistLog>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag example: rowId 5 writes 1 then 5; null writes only 0, and the reader then
        // skips the long.
        if (rowId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(rowId) }
        parcel.writeString(id)
        parcel.writeString(checklistDocId)
        parcel.writeString(checklistId)
        parcel.writeString(checklistStepId)
        // value and location may be null; writeString accepts null and readString returns it, so
        // they need no flag.
        parcel.writeString(value)
        parcel.writeString(userId)
        parcel.writeString(location)
        // createdAt and updatedAt are var, so Kotlin cannot smart-cast them after the null check
        // and requires !!.
        if (createdAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(createdAt!!) }
        if (updatedAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(updatedAt!!) }
    }
}
