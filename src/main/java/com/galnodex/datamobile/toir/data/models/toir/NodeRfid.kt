/*
 * Holds an RFID value tied to a node together with its ExchangeStatus, and moves it through an
 * Android Parcel. The status is stored as one string placed after value, and writeToParcel and
 * CREATOR.createFromParcel read and write every field in that shared order.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable
import com.galnodex.datamobile.toir.domain.enums.ExchangeStatus

data class NodeRfid(
    val rowId: Long? = null,
    val nodeId: String,
    val value: String?,
    val exchangeStatus: ExchangeStatus,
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
        parcel.writeString(this.value)
        // The enum travels as its constant name rather than its ordinal, so reordering
        // ExchangeStatus constants does not change what is read back, while renaming one does.
        parcel.writeString(this.exchangeStatus.name)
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

    /**
     * Named CREATOR so it is reachable as the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<NodeRfid> {
        override fun createFromParcel(parcel: Parcel): NodeRfid {
            return NodeRfid(
                rowId = if (parcel.readInt() == 0) null else parcel.readLong(),
                nodeId = parcel.readString()!!,
                value = parcel.readString(),
                exchangeStatus = ExchangeStatus.valueOf(parcel.readString()!!),
                createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                updatedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<NodeRfid?> {
            return arrayOfNulls(size)
        }
    }
}
