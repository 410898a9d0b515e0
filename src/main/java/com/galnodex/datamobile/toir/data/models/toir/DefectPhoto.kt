/*
 * Represents one photo tied to a defect log and writes it to an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, or every later value is read
 * from the wrong offset.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable

data class DefectPhoto(
    val id: String,
    val defectLogId: String,
    val filename: String,
    val path: String,
    val syncedAt: Long? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {
    
    companion object CREATOR : Parcelable.Creator<DefectPhoto> {
        /**
         * Reads the four strings, then three flag-prefixed timestamps, where a flag of 0 means
         * null and no long follows.
         */
        override fun createFromParcel(parcel: Parcel) = DefectPhoto(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<DefectPhoto?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(defectLogId)
        parcel.writeString(filename)
        parcel.writeString(path)
        // Writing 0 alone for null, or 1 followed by the long, keeps a null syncedAt distinct from
        // 0L.
        if (syncedAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(syncedAt) }
        if (createdAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(createdAt) }
        if (updatedAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(updatedAt) }
    }

    override fun describeContents(): Int = 0
}
