/*
 * Parcels the stored value of one attribute for one unit, keyed by unitId and attributeId, as the
 * innermost record written inside UnitAttribute. Optional numbers get a 0 or 1 flag in front of
 * them. The value field, a nullable string, is written directly and comes back as null if it was
 * null.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable

data class UnitAttributeValue(
    val rowId: Long? = null,
    val unitId: String,
    val attributeId: String,
    val value: String?,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rowId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(rowId)
        }
        parcel.writeString(unitId)
        parcel.writeString(attributeId)
        parcel.writeString(value)
        if (createdAt == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        if (updatedAt == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(updatedAt)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UnitAttributeValue> {
        override fun createFromParcel(parcel: Parcel): UnitAttributeValue {
            // The reads happen in argument order, which matches the write order. unitId and
            // attributeId are never null on write, so !! throws only on a parcel that is out of
            // step with writeToParcel.
            return UnitAttributeValue(
                rowId = if (parcel.readInt() == 0) null else parcel.readLong(),
                unitId = parcel.readString()!!,
                attributeId = parcel.readString()!!,
                value = parcel.readString(),
                createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                updatedAt = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<UnitAttributeValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitAttributeValue> = Creator()
    }
}
