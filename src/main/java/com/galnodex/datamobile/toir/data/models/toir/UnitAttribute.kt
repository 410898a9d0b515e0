/*
 * Parcels one attribute of a unit, with an optional nested value, using the same flag-then-value
 * layout as Unit so that Unit can write its attribute list inline. The write order is rowId, id,
 * name, value, createdAt, updatedAt. It must match the order of the named arguments in
 * createFromParcel, because Kotlin evaluates those arguments left to right and each one consumes
 * the next item in the parcel.
 */
package com.galnodex.datamobile.toir.data.models.toir

import android.os.Parcel
import android.os.Parcelable

data class UnitAttribute(
    val rowId: Long? = null,
    val id: String,
    val name: String?,
    val value: UnitAttributeValue? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (rowId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(rowId)
        }
        parcel.writeString(id)
        parcel.writeString(name)
        // The nested value is written in place with no length prefix, so
        // UnitAttributeValue.CREATOR must consume exactly what its writeToParcel produced.
        if (value == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, flags)
        }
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

    class Creator : Parcelable.Creator<UnitAttribute> {
        override fun createFromParcel(parcel: Parcel): UnitAttribute {
            return UnitAttribute(
                rowId = if (parcel.readInt() == 0) null else parcel.readLong(),
                id = parcel.readString()!!,
                name = parcel.readString(),
                value = if (parcel.readInt() == 0) null else UnitAttributeValue.CREATOR.createFromParcel(
                    parcel
                ),
                createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                updatedAt = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<UnitAttribute?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitAttribute> = Creator()
    }
}
