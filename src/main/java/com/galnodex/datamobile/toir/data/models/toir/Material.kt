/*
 * Describes a material with an optional local row id, a string id, a name and timestamps, using
 * the same Parcel layout as the defect type model. Serialisation and deserialisation must stay in
 * step.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable

data class Material(
    val rowId: Long? = null,
    val id: String,
    val name: String,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {
    
    companion object CREATOR : Parcelable.Creator<Material> {
        override fun createFromParcel(parcel: Parcel) = Material(
            rowId = if (parcel.readInt() == 0) null else parcel.readLong(),
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            updatedAt = if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<Material?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because no file descriptors are stored in the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For rowId = 42 this writes 1 and then 42. For null it writes only 0, which
        // createFromParcel reads back as no value.
        if (rowId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(rowId) }
        parcel.writeString(id)
        parcel.writeString(name)
        if (createdAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(createdAt) }
        if (updatedAt == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(updatedAt) }
    }
}
