/*
 * Describes a named defect category with an optional local row id and timestamps, and makes it
 * Parcelable. Unlike the photo model, the nullable rowId is written first, so both the read and
 * the write sequences start with a flag.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable

data class DefectType(
    val rowId: Long? = null,
    val id: String,
    val name: String,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {
    
    companion object CREATOR : Parcelable.Creator<DefectType> {
        /**
         * Named arguments still evaluate from top to bottom, so the reads follow the parcel order:
         * the flag and rowId, then id and name, then the two timestamp pairs.
         */
        override fun createFromParcel(parcel: Parcel) = DefectType(
            rowId = if (parcel.readInt() == 0) null else parcel.readLong(),
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            updatedAt = if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<DefectType?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rowId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(rowId) }
        parcel.writeString(id)
        parcel.writeString(name)
        if (createdAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(createdAt) }
        if (updatedAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(updatedAt) }
    }
}
