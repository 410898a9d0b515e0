/*
 * Holds a barcode value tied to a node, with optional row id and timestamps, and flattens it into
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel must list the fields in the same
 * order, because a Parcel is read by position and stores no field names.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable

data class NodeBarcode(
    val rowId: Long? = null,
    val nodeId: String,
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
        // value is nullable yet needs no flag, because writeString records null itself and
        // readString returns it.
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

    companion object CREATOR : Parcelable.Creator<NodeBarcode> {
        override fun createFromParcel(parcel: Parcel): NodeBarcode {
            // For rowId = 7 and both timestamps null, the parcel holds 1, 7, nodeId, value, 0, 0,
            // and this call reads them back in that sequence.
            return NodeBarcode(
                rowId = if (parcel.readInt() == 0) null else parcel.readLong(),
                nodeId = parcel.readString()!!,
                value = parcel.readString(),
                createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                updatedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<NodeBarcode?> {
            return arrayOfNulls(size)
        }
    }
}
