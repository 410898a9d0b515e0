/*
 * Carries one attribute value of a node, with optional row id, nested attribute and timestamps,
 * and moves it through an Android Parcel. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * Nullable Longs and the nested attribute get an int presence flag, while strings use Parcel's own
 * null handling.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable

data class NodeAttributeValue(
    val rowId: Long? = null,
    val nodeId: String,
    val attributeId: String,
    val attribute: NodeAttribute? = null,
    val value: String?,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a flag: 0 for null, 1 for a present value
        if (this.rowId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.rowId)
        }
        parcel.writeString(this.nodeId)
        parcel.writeString(this.attributeId)
        if (this.attribute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested attribute is written inline into the same parcel, so
            // NodeAttribute.CREATOR in createFromParcel must consume exactly what this writes, or
            // every later field is read from the wrong position.
            this.attribute.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.value)
        if (this.createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.createdAt)
        }
        if (this.updatedAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.updatedAt)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NodeAttributeValue> {

        override fun createFromParcel(parcel: Parcel): NodeAttributeValue {
            // Named arguments are evaluated top to bottom, matching the write order; nodeId and
            // attributeId use !! because they are non-null properties that are always written, so
            // a null read here means the parcel layout does not match.
            return NodeAttributeValue(
                rowId = if (parcel.readInt() == 0) null else parcel.readLong(),
                nodeId = parcel.readString()!!,
                attributeId = parcel.readString()!!,
                attribute = if (parcel.readInt() == 0) null else NodeAttribute.CREATOR.createFromParcel(parcel),
                value = parcel.readString(),
                createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                updatedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<out NodeAttributeValue?> = arrayOfNulls(size)
    }
}
