/*
 * Converts a Measure to and from an Android Parcel, and writeToParcel and the nested Creator must
 * use the same field order. Each nullable Long is written as an Int flag (0 for absent, 1 for
 * present), and the value follows only when it is present. id and name are written as plain
 * strings.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable

data class Measure(
    val rowId: Long? = null,
    val id: String,
    val name: String,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {

    /**
     * For rowId=null, createdAt=5 and updatedAt=null, the stream is 0, id, name, 1, 5L, 0.
     * createFromParcel must read in exactly this order, or every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        if (rowId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(rowId)
        }
        parcel.writeString(id)
        parcel.writeString(name)
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        if (updatedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updatedAt)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Measure> {
        override fun createFromParcel(parcel: Parcel): Measure {
            return Measure(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Measure?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Measure> = Creator()
    }
}
