/*
 * Carries a checklist photo's identifiers, file name, path and three optional timestamps across an
 * Android Parcel. Fields are written and read in the same fixed order; reordering one side without
 * the other misreads every later field.
 */
package com.galnodex.datamobile.toir.data.models.toir.checklist

import android.os.Parcel
import android.os.Parcelable

/**
 * Фото чек-листа.
 */
data class ChecklistPhoto (
    val id: String,

    val checklistDocId: String,

    val checklistLogId: String,

    val filename: String,

    val path: String,

    val syncedAt: Long? = null,

    val createdAt: Long? = null,

    val updatedAt: Long? = null
) : Parcelable {
    companion object {
        /**
         * Android's Parcelable contract needs this static CREATOR field to rebuild instances from
         * a parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<ChecklistPhoto> = Creator()
    }

    class Creator : Parcelable.Creator<ChecklistPhoto> {
        override fun createFromParcel(parcel: Parcel) = ChecklistPhoto(
            id = parcel.readString()!!,
            checklistDocId = parcel.readString()!!,
            checklistLogId = parcel.readString()!!,
            filename = parcel.readString()!!,
            path = parcel.readString()!!,
            syncedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            updatedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
        )
        override fun newArray(size: Int) = arrayOfNulls<ChecklistPhoto>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(checklistDocId)
        parcel.writeString(checklistLogId)
        parcel.writeString(filename)
        parcel.writeString(path)
        // The timestamps are val, so smart cast allows writeLong without !!; a null syncedAt
        // writes just 0.
        if (syncedAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(syncedAt) }
        if (createdAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(createdAt) }
        if (updatedAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(updatedAt) }
    }
}
