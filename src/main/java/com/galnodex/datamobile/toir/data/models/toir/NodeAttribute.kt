/*
 * Converts a NodeAttribute to and from a Parcel, using the same field order on both sides. The
 * nullable Longs and the nested NodeAttributeValue each have a 0/1 presence flag in front of them.
 * When the value is present, it writes its own fields inline and is read back by
 * NodeAttributeValue.CREATOR.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable

data class NodeAttribute(
    val rowId: Long? = null,
    val id: String,
    val name: String,
    val value: NodeAttributeValue? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {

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
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Node writes its attributes through this method one after another, so any change to
            // the field layout here must be mirrored in createFromParcel. Otherwise every
            // following attribute in a Node's list is misread.
            value.writeToParcel(parcel, flags)
        }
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

    class Creator : Parcelable.Creator<NodeAttribute> {
        override fun createFromParcel(parcel: Parcel): NodeAttribute {
            return NodeAttribute(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else NodeAttributeValue.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<NodeAttribute?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NodeAttribute> = Creator()
    }
}
