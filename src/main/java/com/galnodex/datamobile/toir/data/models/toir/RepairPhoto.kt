/*
 * Holds one photo record tied to a repair document by repairDocId and makes it Parcelable by hand.
 * writeToParcel writes the four strings first. It then writes each nullable timestamp as an int
 * flag (0 for null, 1 for present), followed by the long only when present. CREATOR reads the same
 * sequence back in the same order, so both sides must change together.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable

/**
 * Фотографии Документа ремонта (связь с документ)
 */
data class RepairPhoto(
    val id: String,
    val repairDocId: String,
    val filename: String,
    val path: String,
    val syncedAt: Long? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairPhoto> = object : Parcelable.Creator<RepairPhoto> {
            // The four readString()!! calls depend on the writer having stored non-null strings in
            // this exact order. Any shift in the layout misaligns every read that follows.
            override fun createFromParcel(source: Parcel): RepairPhoto = RepairPhoto(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readLong()
            )

            override fun newArray(size: Int): Array<RepairPhoto?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(repairDocId)
        dest.writeString(filename)
        dest.writeString(path)
        // An absent syncedAt writes only the int 0, so the reader must skip readLong. A present
        // one writes 1 and then the 8-byte value.
        if (syncedAt == null) dest.writeInt(0) else {
            dest.writeInt(1
            )
            dest.writeLong(syncedAt)
        }
        if (createdAt == null) dest.writeInt(0) else {
            dest.writeInt(1
            )
            dest.writeLong(createdAt)
        }
        if (updatedAt == null) dest.writeInt(0) else {
            dest.writeInt(1
            )
            dest.writeLong(updatedAt)
        }
    }
}
